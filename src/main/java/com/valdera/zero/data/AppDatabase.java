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

/*
import unnamed.AeadSetup;
import unnamed.ArgumentChecks;
import unnamed.ConstructorMarker;
import unnamed.DatabaseBuilder;
import unnamed.DatabaseFactory;
import unnamed.DeterministicAeadSetup;
import unnamed.DeterministicAeadWrapping;
import unnamed.EncryptedEditor;
import unnamed.EncryptedPreferences;
import unnamed.IntValueErrors;
import unnamed.KeyCipher;
import unnamed.KeyManagerPolicy;
import unnamed.KeyRegistry;
import unnamed.KeyTemplateLookup;
import unnamed.KeyTypeManager;
import unnamed.Keyset;
import unnamed.KeysetManager;
import unnamed.KeysetManagerBuilder;
import unnamed.ManagedKeyset;
import unnamed.MasterKeyLock;
import unnamed.NullChecks;
import unnamed.PrimitiveFactory;
import unnamed.RoomDatabaseBase;
import unnamed.SivKey;
import unnamed.StringConcat;
import unnamed.StringValueErrors;
import unnamed.TextCharsets;
import unnamed.ValueCipher;
*/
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
                    instance = AppDatabase.INSTANCE;
                    if (instance == null) {
                        // The application context is used so the singleton keeps no Activity alive.
                        AppDatabase it = AppDatabase.Companion.buildEncryptedDatabase(context.getApplicationContext());
                        AppDatabase.INSTANCE = it;
                        instance = it;
                    }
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
                /*
                if (spec != null) {
                    Object lock = MasterKeyLock.LOCK;
                    // The checks below accept only a 256-bit key with GCM, no padding and both
                    // purposes. Any other spec ends in one of the error branches.
                    if (spec.getKeySize() != 256) {
                        String message = "invalid key size, want 256 bits got " + spec.getKeySize() + " bits";
                        throw new IllegalArgumentException(message);
                    }
                    if (Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                        if (spec.getPurposes() == 3) {
                            if (Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                                // A key that needs user authentication must allow a validity
                                // window of at least one second. Per-operation authentication is
                                // rejected.
                                if (spec.isUserAuthenticationRequired()
                                        && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                                    ArgumentChecks.fail("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                                    return null;
                                }
                                // The lock is held across the check and the generation, so two
                                // threads cannot both create the key.
                                synchronized (MasterKeyLock.LOCK) {
                                    String keystoreAlias = spec.getKeystoreAlias();
                                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                    // AndroidKeyStore takes no stream or password; load(null) only
                                    // makes it ready for use.
                                    keyStore.load(null);
                                    // An existing key is reused. Generating a new one under the
                                    // same alias would leave the stored keysets undecryptable.
                                    if (!keyStore.containsAlias(keystoreAlias)) {
                                        try {
                                            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                                            keyGenerator.init(spec);
                                            keyGenerator.generateKey();
                                        } catch (ProviderException e) {
                                            String message = e.getMessage();
                                            throw new GeneralSecurityException(message, e);
                                        }
                                    }
                                }
                                String keystoreAlias = spec.getKeystoreAlias();
                                int registrationState = DeterministicAeadSetup.STATE;
                                KeyRegistry.registerWrapper(DeterministicAeadWrapping.INSTANCE);
                                if (!KeyManagerPolicy.isRestricted()) {
                                    PrimitiveFactory[] factories = {new PrimitiveFactory(KeyCipher.class, (byte) 6)};
                                    KeyRegistry.registerKeyManager(new KeyTypeManager(SivKey.class, factories, (byte) 6), true);
                                }
                                AeadSetup.register();
                                KeysetManagerBuilder keyBuilder = new KeysetManagerBuilder();
                                // encrypts to the same stored name and can be found again.
                                keyBuilder.keyTemplate = KeyTemplateLookup.byName("AES256_SIV");
                                if (applicationContext != null) {
                                    keyBuilder.context = applicationContext;
                                    // "zero_secure_keystore_prefs". Renaming the file or either
                                    // keyset name loses access to the stored passphrase.
                                    keyBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_key_keyset__";
                                    keyBuilder.prefFileName = "zero_secure_keystore_prefs";
                                    String keyUri = StringConcat.of("android-keystore://", keystoreAlias);
                                    if (keyUri.startsWith("android-keystore://")) {
                                        keyBuilder.masterKeyUri = keyUri;
                                        ManagedKeyset keyManager = keyBuilder.build();
                                        Keyset keyKeyset;
                                        synchronized (keyManager) {
                                            keyKeyset = ((KeysetManager) keyManager.manager).currentKeyset();
                                        }
                                        KeysetManagerBuilder valueBuilder = new KeysetManagerBuilder();
                                        // Values use AES256_GCM, which is randomised, unlike the
                                        // deterministic cipher used for names.
                                        valueBuilder.keyTemplate = KeyTemplateLookup.byName("AES256_GCM");
                                        valueBuilder.context = applicationContext;
                                        valueBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_value_keyset__";
                                        valueBuilder.prefFileName = "zero_secure_keystore_prefs";
                                        String valueUri = StringConcat.of("android-keystore://", keystoreAlias);
                                        if (valueUri.startsWith("android-keystore://")) {
                                            valueBuilder.masterKeyUri = valueUri;
                                            ManagedKeyset valueManager = valueBuilder.build();
                                            Keyset valueKeyset;
                                            synchronized (valueManager) {
                                                valueKeyset = ((KeysetManager) valueManager.manager).currentKeyset();
                                            }
                                            KeyCipher keyCipher = (KeyCipher) keyKeyset.getPrimitive(KeyCipher.class);
                                            ValueCipher valueCipher = (ValueCipher) valueKeyset.getPrimitive(ValueCipher.class);
                                            // Mode 0 is MODE_PRIVATE, so only this app can open
                                            // the file.
                                            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("zero_secure_keystore_prefs",
                                                    0);
                                            EncryptedPreferences preferences = new EncryptedPreferences(sharedPreferences, valueCipher, keyCipher);
                                            // The null default separates "never stored" from a
                                            // stored value.
                                            String stored = preferences.getString("db_secret_key", null);
                                            if (stored != null) {
                                                // The stored text is turned into bytes exactly as on
                                                // first creation, so both paths give the same
                                                return stored.getBytes(TextCharsets.DEFAULT);
                                            }
                                            // 32 random bytes give 256 bits of key material.
                                            byte[] secret = new byte[32];
                                            new SecureRandom().nextBytes(secret);
                                            // Flag 2 is NO_WRAP, so 32 bytes encode to 44
                                            // characters with no line break. The passphrase is
                                            // those 44 ASCII bytes, not the raw 32.
                                            String encoded = Base64.encodeToString(secret, 2);
                                            EncryptedEditor editor = (EncryptedEditor) preferences.edit();
                                            editor.putString("db_secret_key", encoded);
                                            // apply() updates the in-memory values at once and
                                            // writes to disk in the background.
                                            editor.apply();
                                            return encoded.getBytes(TextCharsets.DEFAULT);
                                        }
                                        ArgumentChecks.fail("key URI must start with android-keystore://");
                                        return null;
                                    }
                                    ArgumentChecks.fail("key URI must start with android-keystore://");
                                    return null;
                                }
                                ArgumentChecks.fail("need an Android context");
                                return null;
                            }
                            StringValueErrors.raise(Arrays.toString(spec.getEncryptionPaddings()),
                                    "invalid padding mode, want NoPadding got ");
                            return null;
                        }
                        IntValueErrors.report(spec.getPurposes(), "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ");
                        return null;
                    }
                    StringValueErrors.raise(Arrays.toString(spec.getBlockModes()), "invalid block mode, want GCM got ");
                    return null;
                */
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
                // commit() writes to disk before returning, so the
                // passphrase is stored before the database uses it.
                if (!editor.commit()) {
                    throw new IllegalStateException("Could not store the database passphrase");
                }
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
