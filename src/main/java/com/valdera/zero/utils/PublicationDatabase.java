package com.valdera.zero.utils;

import androidx.room.RoomDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.SdpObserver;

public abstract class PublicationDatabase extends RoomDatabase {
    @Nullable
    public static volatile PublicationDatabase instance;

    @NonNull
    public static final SdpObserver openHelperFactory = new SdpObserver((byte) 14);

    @NonNull
    public abstract PublicationDao publicationDao();
}
