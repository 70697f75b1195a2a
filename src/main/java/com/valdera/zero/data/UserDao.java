package com.valdera.zero.data;

import com.valdera.zero.domain.User;

import java.util.List;

import unnamed.ContinuationHandle;
import unnamed.UnitResult;

/**
 * Each method takes a continuation and returns Object, the calling form of a Kotlin suspend
 * function.
 */
public interface UserDao {
    Object getPendingSyncUsers(ContinuationHandle<? super List<User>> continuation);

    Object getUserByEmail(String email, ContinuationHandle<? super User> continuation);

    Object getUserById(String id, ContinuationHandle<? super User> continuation);

    Object insertUser(User user, ContinuationHandle<? super UnitResult> continuation);
}
