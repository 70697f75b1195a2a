package com.norbedor.android.core.api.core.encryption

import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * Encrypts card data and PINs for the gateway with the transaction's RSA public key (Base64 X.509);
 * the result is Base64.
 */
class EncryptionManager {
    fun encrypt(data: String, publicKey: String): String {
        val keyBytes = Base64.getDecoder().decode(publicKey.replace(Regex("-----[A-Z ]+-----|\\s"), ""))
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)))
    }
}
