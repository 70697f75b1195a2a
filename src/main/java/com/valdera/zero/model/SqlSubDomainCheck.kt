/*
 * Forwards the subdomain to the SQL repository's existence check, with no timeout applied.
 */
package com.valdera.zero.model

suspend fun SignupModel.sqlSubDomainCheck(subDomain: String) =
    this.sqlRepo.checkSubDomainExists(subDomain)
