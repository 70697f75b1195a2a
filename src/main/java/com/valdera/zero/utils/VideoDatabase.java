package com.valdera.zero.utils;

import androidx.room.RoomDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.OpenHelperFactory;

public abstract class VideoDatabase extends RoomDatabase {
    @Nullable
    public static volatile VideoDatabase instance;

    @NonNull
    public static final OpenHelperFactory openHelperFactory =  new OpenHelperFactory((byte) 6);

    @NonNull
    public abstract VideoDao videoDao();
}
