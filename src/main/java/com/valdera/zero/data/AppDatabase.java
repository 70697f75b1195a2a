package com.valdera.zero.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import com.valdera.zero.model.SettingsDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.security.SecureRandom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * Room database whose file is encrypted with SQLCipher. The companion builds one shared instance
 * the first time it is needed.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile, so a thread that reads this outside the lock sees a fully published instance.
     */
    private static volatile AppDatabase INSTANCE;
    public static final Companion Companion = new Companion(null);

    public abstract SettingsDao settingsDao();

    public abstract UserDao userDao();

    // Kotlin callers reach the companion's getDatabase as AppDatabase.getDatabase(context).
    public static AppDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final AppDatabase getDatabase(Context context) {
            AppDatabase instance = AppDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // The application context is used so the singleton keeps no Activity alive.
                    AppDatabase it = AppDatabase.Companion.buildEncryptedDatabase(context.getApplicationContext());
                    AppDatabase.INSTANCE = it;
                    instance = it;
                }
            }
            return instance;
        }

        private final AppDatabase buildEncryptedDatabase(Context context) {
            // The SQLCipher native library must be loaded before the open-helper factory opens the
            // file.
            System.loadLibrary("sqlcipher");
            byte[] passphrase = getOrCreatePassphrase(context);
            // These passphrase bytes must be identical on every launch, or the existing file
            // cannot be opened.
            SupportOpenHelperFactory factory = new SupportOpenHelperFactory(passphrase);
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "zero_encrypted.db");
            builder.openHelperFactory(factory);
            builder.fallbackToDestructiveMigration();
            return (AppDatabase) builder.build();
        }

        // The database passphrase is kept in encrypted shared preferences protected by an Android Keystore master key.
        private final byte[] getOrCreatePassphrase(Context context) {
            try {
                context.getApplicationContext();
                // Purposes 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT (1 | 2). The alias must stay
                // fixed, because the key stored under it protects the keysets that hold the
                // passphrase.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                        .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
                // getOrCreate accepts only a 256-bit key with GCM, no padding and both purposes,
                // and reuses an existing key. Generating a new one under the same alias would leave
                // the stored keysets undecryptable.
                String keystoreAlias = MasterKeys.getOrCreate(spec);
                Context applicationContext = context.getApplicationContext();
                // AES256_SIV is deterministic, so a given preference name always encrypts to the
                // same stored name and can be found again. Values use AES256_GCM, which is
                // randomised, unlike the deterministic cipher used for names.
                // Both keysets and the encrypted entries live in the one file
                // "zero_secure_keystore_prefs". Renaming the file loses access to the stored
                // passphrase.
                SharedPreferences preferences = EncryptedSharedPreferences.create("zero_secure_keystore_prefs", keystoreAlias,
                        applicationContext, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                // The null default separates "never stored" from a
                // stored value.
                String stored = preferences.getString("db_secret_key", null);
                if (stored != null) {
                    // The stored text is turned into bytes exactly as on
                    // first creation, so both paths give the same
                    // passphrase.
                    return stored.getBytes(Charsets.UTF_8);
                }
                // 32 random bytes give 256 bits of key material.
                byte[] secret = new byte[32];
                new SecureRandom().nextBytes(secret);
                // Flag 2 is NO_WRAP, so 32 bytes encode to 44
                // characters with no line break. The passphrase is
                // those 44 ASCII bytes, not the raw 32.
                String encoded = Base64.encodeToString(secret, 2);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("db_secret_key", encoded);
                // apply() updates the in-memory values at once and
                // writes to disk in the background.
                editor.apply();
                return encoded.getBytes(Charsets.UTF_8);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Erasure makes this cast unchecked, so a checked exception passes through. The
            // RuntimeException return type only lets callers write "throw"; the method never
            // returns.
            throw (T) thrown;
        }
    }
}
