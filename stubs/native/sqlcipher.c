/* Stand-in for SQLCipher's native library (libsqlcipher), which AppDatabase loads with System.loadLibrary and which
   can't be had on the JVM that hosts the app here: an empty library, so that the load succeeds. The work is done by
   the Java stand-in stubs/net/zetetic/database/sqlcipher/SupportOpenHelperFactory, on framework SQLite. */
int zero_sqlcipher_stand_in;
