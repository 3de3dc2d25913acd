package com.calriza.freevpn.Util;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import java.util.Date;

/**
 * Signs the user's payment state for the backend (HS256, with the shared secret).
 */
public class JWTCodeCreator {

    public static String createJWTCode(String state, String expireDate, String transactionId) {
        return JWT.create()
                .withClaim("state", state)
                .withClaim("expire_date", expireDate)
                .withClaim("transaction_id", transactionId)
                .withIssuedAt(new Date())
                .sign(Algorithm.HMAC256(EncryptionKeyCreator.SECRET));
    }
}
