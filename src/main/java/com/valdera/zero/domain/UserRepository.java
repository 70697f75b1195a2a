package com.valdera.zero.domain;

import java.io.File;

import unnamed.Continuation2;
import unnamed.Outcome;

/**
 * Each operation takes its continuation last and produces an Outcome. uploadProfileImage_0E7RQCE
 * keys by firebaseUid, while the other lookups key by email or subDomain.
 */
public interface UserRepository {

    Object createUser_gIAlu_s(User user, Continuation2<? super Outcome> continuation);

    Object getUserByEmail_gIAlu_s(String email,
                          Continuation2<? super Outcome> continuation);

    Object checkEmailExists_gIAlu_s(String email,
                            Continuation2<? super Outcome> continuation);

    Object checkSubDomainExists_gIAlu_s(String subDomain,
                                Continuation2<? super Outcome> continuation);

    Object uploadProfileImage_0E7RQCE(String firebaseUid,
                              File imageFile,
                              Continuation2<? super Outcome> continuation);

    Object resetPassword_0E7RQCE(String email, String newPassword,
                         Continuation2<? super Outcome> continuation);

}
