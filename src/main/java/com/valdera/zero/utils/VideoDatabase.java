package com.valdera.zero.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.DatabaseHandle;
import unnamed.OpenHelperFactory;
import unnamed.VideoDatabaseHandle;

public abstract class VideoDatabase extends DatabaseHandle {
    @Nullable
    public static volatile VideoDatabase instance;

    @NonNull
    public static final OpenHelperFactory openHelperFactory =  new OpenHelperFactory((byte) 6);

    @NonNull
    public abstract VideoDatabaseHandle videoDao();
}
