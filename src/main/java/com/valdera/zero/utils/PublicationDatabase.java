package com.valdera.zero.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.CallConfig;
import unnamed.DatabaseHandle;
import unnamed.SdpObserver;

public abstract class PublicationDatabase extends DatabaseHandle {
    @Nullable
    public static volatile PublicationDatabase instance;

    @NonNull
    public static final SdpObserver openHelperFactory = new SdpObserver((byte) 14);

    @NonNull
    public abstract CallConfig publicationDao();
}
