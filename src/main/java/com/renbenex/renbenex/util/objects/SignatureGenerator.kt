package com.renbenex.renbenex.util.objects

import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64

/**
 * Signs a Walmart affiliate request: the consumer id, timestamp and key version, each followed by
 * "\n", signed SHA256withRSA with the base64 PKCS#8 private key.
 */
object SignatureGenerator {
    fun main(millis: Long, privateKey: String, consumerId: String): String {
        val canonical = consumerId + "\n" + millis.toString() + "\n" + "1" + "\n"
        val keySpec = PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))
        val signer = Signature.getInstance("SHA256withRSA")
        signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(keySpec))
        signer.update(canonical.toByteArray(Charsets.UTF_8))
        return Base64.getEncoder().encodeToString(signer.sign())
    }
}
