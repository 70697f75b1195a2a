package com.valdera.zero.utils;

import unnamed.t25;

/**
 * Abstract base; AppDatabase_Impl below is the concrete subclass that supplies the table wiring.
 */
public abstract class AppDatabase extends t25 {
}
