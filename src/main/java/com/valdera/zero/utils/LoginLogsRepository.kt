/*
 * Passes each call straight to one LoginLogsDAO built from the given context, with the same names
 * and no extra logic. For killLoginSession, time is the maximum session length in milliseconds.
 */
package com.valdera.zero.utils

import android.content.Context
import com.valdera.zero.model.LoginData

class LoginLogsRepository(context: Context) {
    private val dao = LoginLogsDAO(context)

    fun insertLogin(loginData: LoginData) {
        dao.insertLogin(loginData)
    }

    fun getMostRecentLogin(): LoginData? {
        return dao.getMostRecentLogin()
    }

    fun logoutMostRecentLogin() {
        dao.logoutMostRecentLogin()
    }

    fun getAllLogins(): List<LoginData> {
        return dao.getAllLogins()
    }

    fun deleteAllLogins() {
        dao.deleteAllLogins()
    }

    fun getLoginCount(): Int {
        return dao.getLoginCount()
    }

    fun killLoginSession(time: Long) {
        dao.killLoginSession(time)
    }
}
