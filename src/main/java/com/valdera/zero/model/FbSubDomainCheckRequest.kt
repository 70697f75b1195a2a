/*
 * Forwards the subdomain to the Firestore repository's existence check, with no time limit.
 */
package com.valdera.zero.model

suspend fun SignupModel.fbSubDomainCheckRequest(subDomain: String) =
    this.firestoreRepo.checkSubDomainExists(subDomain)
