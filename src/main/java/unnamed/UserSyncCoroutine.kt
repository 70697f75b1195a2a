/*
 * Copies login data from the server into the local user table. The email is normalized first so
 * the lookup key matches the stored key. Any existing local row supplies fallbacks for fields the
 * login data lacks or cannot parse, and the merged record is inserted. Any exception during
 * lookup, mapping or insert is caught and reported only by a short Toast.
 */
package unnamed

import android.widget.Toast

import com.valdera.zero.data.AppDatabase
import com.valdera.zero.model.LoginData
import com.valdera.zero.view.User

import java.util.Locale

class UserSyncCoroutine(
    private val context: User,
    private val loginData: LoginData
) {
    suspend fun run() {
        try {
            val userDao = AppDatabase.getDatabase(context).userDao()
            val normalizedEmail = loginData.email.trim().lowercase(Locale.ROOT)
            val localUser = userDao.getUserByEmail(normalizedEmail)

            // Age falls back from the parsed login value to the local age, then to 18, so "abc"
            // with no local row gives 18. The password hash comes only from the local row, or is
            // empty. Any accountEnabled value other than exactly "false", even "False", enables
            // the account.
            val remapped = com.valdera.zero.domain.User(
                id = loginData.id,
                profileImage = loginData.profileImage,
                firstname = loginData.name,
                surname = loginData.surname,
                subDomain = loginData.subDomain,
                age = loginData.age.toIntOrNull() ?: localUser?.age ?: 18,
                sex = loginData.sex,
                email = normalizedEmail,
                country = loginData.country,
                phoneNumber = loginData.phoneNumber,
                preferredLanguage = loginData.preferredLanguage,
                passwordHash = localUser?.passwordHash.orEmpty(),
                accountType = loginData.accountType.ifBlank { "basic" },
                timestamp = loginData.timestamp.toLongOrNull() ?: System.currentTimeMillis(),
                isAccountEnabled = loginData.accountEnabled != "false",
                isServerVerified = true
            )

            userDao.insertUser(remapped)
        } catch (e: Exception) {
            Toast.makeText(
                context,
                "Failed to sync user details across the app!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
