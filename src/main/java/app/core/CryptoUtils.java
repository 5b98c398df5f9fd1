/*
 * Groups unrelated static helpers with several interface implementations. The helpers set up a CSI
 * reporter, check FIPS availability, read MediaInput buffers, encode hex and check arguments. The
 * interface methods serialize and parse key parameters as key templates, create extractors and run
 * a listener action. CryptoUtils has no instance fields, so its instances share no state. The
 * static fields are ready-made instances that callers pick by role.
 */
package app.core;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.EOFException;
import java.io.File;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import javax.annotation.ParametersAreNonnullByDefault;

import org.checkerframework.dataflow.qual.Pure;

import crypto.KeyParameters;
import handlers.PlaybackListener;
import runnables.CsiInitTask;

@Deprecated
@ParametersAreNonnullByDefault
public final class CryptoUtils implements ExtractorsFactory, ListenerAction, ParametersSerializer, ParametersParser {
    /**
     * These four CryptoUtils instances hold no fields, so they differ only by identity.
     */
    public static final CryptoUtils defaultInstance = new CryptoUtils();
    public static final ModeHandler modeHandler = new ModeHandler(0);
    public static final CryptoUtils fipsInstance = new CryptoUtils();
    public static final FormatHandler formatHandler = new FormatHandler(2);
    public static final ValueHandler valueHandler = new ValueHandler(0);
    public static final QueueHandler queueHandler = new QueueHandler(1);
    public static final StageHandler stageHandler = new StageHandler();
    public static final CryptoUtils parserInstance = new CryptoUtils();
    public static final CryptoUtils callbackInstance = new CryptoUtils();

    public CryptoUtils() {

    }

    /**
     * Throws IllegalArgumentException for a null context, or for a null or empty afmaVersion,
     * before reporter is touched. It then copies the configuration, submits a CsiInitTask on the
     * background executor and registers parameter kinds.
     */
    public static final void initialize(CsiReporter reporter, CsiConfiguration configuration) {
        if (configuration.context == null) {
            throw new IllegalArgumentException("Context can't be null. Please set up context in CsiConfiguration.");
        }
        if (TextUtils.isEmpty(configuration.afmaVersion)) {
            throw new IllegalArgumentException("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
        }
        reporter.context = configuration.context;
        reporter.afmaVersion = configuration.afmaVersion;
        reporter.tag = configuration.tag;
        // The flag is read once here, so later changes to it do not reach this reporter's
        // AtomicBoolean.
        reporter.writeToFile = new AtomicBoolean(CsiFlags.writeToFileEnabled.get());
        if (reporter.writeToFile.get()) {
            // dataFile stays unset when file writing is off or the platform returns no directory.
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                reporter.dataFile = new File(externalStorageDirectory, "sdk_csi_data.txt");
            }
        }
        // Keys and values are cast to String, so a non-String entry throws ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) configuration.extraParams.entrySet()) {
            reporter.params.put((String) entry.getKey(), (String) entry.getValue());
        }
        ((ExecutorBase) AdExecutors.background).executor.execute(new CsiInitTask(reporter, 1));
        ParamType singleType = ParamType.SINGLE;
        reporter.paramTypes.put("action", singleType);
        reporter.paramTypes.put("ad_format", singleType);
        reporter.paramTypes.put("e", ParamType.MULTIPLE);
    }

    /**
     * fipsCompatibility 1 is available only when FIPS-only mode is off. Any other
     * fipsCompatibility is available unless FIPS-only mode is on and Conscrypt does not report a
     * FIPS BoringSSL build.
     */
    public static boolean checkFipsAvailable(int fipsCompatibility) {
        if (fipsCompatibility != 1) {
            if (FipsUtil.useOnlyFips()) {
                Boolean isFipsBuild;
                try {
                    // Loading by name means a missing Conscrypt shows up as an exception here. The
                    // static method is invoked with a null receiver.
                    isFipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                            .invoke(null);
                } catch (Exception e) {
                    // Any failure, such as a missing class or method, is logged at INFO and
                    // counted as a non-FIPS build.
                    FipsUtil.logger.logp(Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build.");
                    isFipsBuild = Boolean.FALSE;
                }
                if (!isFipsBuild) {
                    return false;
                }
            }
            return true;
        }
        return !FipsUtil.useOnlyFips();
    }

    @Override
    public Serialization serializeParameters(KeyParameters keyParameters) throws GeneralSecurityException {
        ChaChaParameters parameters = (ChaChaParameters) keyParameters;
        MessageBuilder builder = KeyTemplateProto.newBuilder();
        // copyOnWrite is called before each of the three direct writes to builder.instance.
        builder.copyOnWrite();
        KeyTemplateProto.setTypeUrl((KeyTemplateProto) builder.instance, "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        ByteString value = ChaChaKeyFormat.getDefaultInstance().toBytes();
        builder.copyOnWrite();
        KeyTemplateProto.setValue((KeyTemplateProto) builder.instance, value);
        ChaChaVariant variant = parameters.variant;
        int outputPrefix;
        if (ChaChaVariant.TINK.equals(variant)) {
            outputPrefix = 2;
        } else if (ChaChaVariant.CRUNCHY.equals(variant)) {
            outputPrefix = 5;
        } else {
            if (!ChaChaVariant.NO_PREFIX.equals(variant)) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.name));
            }
            outputPrefix = 4;
        }
        builder.copyOnWrite();
        KeyTemplateProto.setOutputPrefixType((KeyTemplateProto) builder.instance, outputPrefix);
        return new ParametersSerialization((KeyTemplateProto) builder.build());
    }

    @Override
    public KeyParameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        ParametersSerialization parametersSerialization = (ParametersSerialization) serialization;
        if (!parametersSerialization.keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters: "
                    .concat(String.valueOf(parametersSerialization.keyTemplate.getTypeUrl())));
        }
        AesGcmKeyFormat keyFormat;
        try {
            keyFormat = AesGcmKeyFormat.parseFrom(parametersSerialization.keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e);
        }
        int keySize = keyFormat.getKeySize();
        if (keySize != 16 && keySize != 24 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format(
                    "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
        }
        AesGcmVariant variant = AesGcmSerialization.toVariant(parametersSerialization.keyTemplate.getOutputPrefixType());
        return new AesGcmParams(keySize, variant);
    }

    public CryptoUtils(CryptoUtilsSource source) {
    }

    /**
     * Maps 0 to 1, 1 to 2, 2 to 3 and 4 to 5; every other input, including 3, returns 0.
     */
    public static int mapVariantToOrdinal(int input) {
        if (input != 0) {
            if (input != 1) {
                if (input == 2) {
                    return 3;
                }
                if (input != 4) {
                    return 0;
                }
                return 5;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Reads into buffer from offset until length bytes arrive or read returns -1, then returns the
     * count. Example: asking for 10 bytes when the first read returns 6 and the next returns -1
     * gives 6.
     */
    public static int readFully(MediaInput input, byte[] buffer, int offset, int length) {
        int total = 0;
        while (total < length) {
            int count = input.read(buffer, offset + total, length - total);
            if (count == -1) {
                break;
            }
            total += count;
        }
        return total;
    }

    /**
     * Writes two lowercase digits per byte, high nibble first. Masking with 255 maps negative
     * bytes into 0 to 255; for example -1 becomes 255 and is written ff. An empty array gives an
     * empty string.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length + bytes.length);
        for (byte b : bytes) {
            int i = b & 255;
            sb.append("0123456789abcdef".charAt(i >> 4));
            sb.append("0123456789abcdef".charAt(i & 15));
        }
        return sb.toString();
    }

    @Pure
    public static void checkArgument(boolean condition, String message) throws ParsingException {
        if (!condition) {
            throw ParsingException.create(message, null);
        }
    }

    /**
     * Fills buffer from index 0. An EOFException turns into false only when allowEndOfInput is
     * true and is rethrown otherwise; any other result comes straight from input.readFully.
     */
    public static boolean readFullyOptional(MediaInput input, byte[] buffer, int length, boolean allowEndOfInput) throws EOFException {
        try {
            return input.readFully(buffer, 0, length, allowEndOfInput);
        } catch (EOFException e) {
            if (allowEndOfInput) {
                return false;
            }
            throw e;
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return new Extractor[]{new AudioExtractor(), new VideoExtractor(), new ContainerExtractor()};
    }

    @Override
    public void invoke(Object listener) {
        ((PlaybackListener) listener).notifyEvent();
    }
}
