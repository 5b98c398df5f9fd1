/*
 * Unit tests for the app.core crypto code and CryptoUtils helpers. They cover AES-CTR key parsing,
 * validation and encryption; the cipher-plus-MAC and single-key AEAD factory; the KMS client
 * registry; FIPS gating; key-template serialization and parsing; and small helpers. Tests that
 * change static state, KmsClientRegistry.kmsClients and FipsUtil.fipsRestricted, restore it before
 * returning, so the tests can run in any order.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.IndCpaCipher;
import com.google.protobuf.ByteString;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class CryptoTest {
    /**
     * 26 bytes in UTF-8, which the length checks below depend on.
     */
    private static final byte[] PLAIN = "attack at dawn, twice over".getBytes(StandardCharsets.UTF_8);
    private static final byte[] AAD = {9, 9};
    private final AesCtrKeyManager manager = new AesCtrKeyManager();

    /**
     * Every byte equals seed, so different seeds give different keys of the same size.
     */
    private static byte[] key(int size, int seed) {
        byte[] key = new byte[size];
        Arrays.fill(key, (byte) seed);
        return key;
    }

    /**
     * Builds the serialized key that manager.createKey parses, placing version, ivSize, and the
     * key's length and bytes at fixed offsets; the length is written as a single byte.
     */
    private static ByteString serializedKey(int version, int ivSize, byte[] key) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {8, (byte) version, 18, 2, 8, (byte) ivSize, 26, (byte) key.length});
        out.writeBytes(key);
        return ByteString.copyFrom(out.toByteArray());
    }

    private interface Action {
        void run() throws Exception;
    }

    /**
     * Catches Throwable, so the AssertionError from fail is caught too. It then fails the
     * isInstance check, with t.toString() carrying the "expected" message.
     */
    private static void assertThrows(Class<? extends Throwable> type, Action action) {
        try {
            action.run();
            fail("expected " + type.getSimpleName());
        } catch (Throwable t) {
            assertTrue(t.toString(), type.isInstance(t));
        }
    }

    @Test
    public void aesCtrKeyParsesAndItsCipherIsAesCtr() throws Exception {
        byte[] raw = key(16, 7);
        ProtoMessage key = manager.createKey(serializedKey(0, 16, raw));
        manager.validateKey(key);
        assertEquals("type.googleapis.com/google.crypto.tink.AesCtrKey", manager.getTypeUrl());
        assertSame(AesCtrKeyFormatProto.class, manager.getKeyFactory().formatClass);
        IndCpaCipher cipher = (IndCpaCipher) manager.getPrimitive(key, IndCpaCipher.class);
        byte[] sealed = cipher.encrypt(PLAIN);
        // The output is the 16-byte IV followed by the ciphertext, so 26 plaintext bytes give 42.
        assertEquals(16 + PLAIN.length, sealed.length);
        Cipher jce = Cipher.getInstance("AES/CTR/NoPadding");
        // Decrypting with the JCE AES/CTR cipher, with the first 16 bytes as IV, shows the output
        // is plain AES-CTR with no other framing.
        jce.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(Arrays.copyOf(sealed, 16)));
        assertArrayEquals(PLAIN, jce.doFinal(sealed, 16, PLAIN.length));
        assertArrayEquals(PLAIN, cipher.decrypt(sealed));
    }

    @Test
    public void aesCtrKeyOutOfRangeOrMalformedIsRejected() {
        // validateKey refuses version 1.
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(manager.createKey(serializedKey(1, 16, key(16, 1)))));
        // A 20-byte key fails with InvalidAlgorithmParameterException, and IV size 11 fails
        // validation. IV size 17 fails when getPrimitive builds the cipher, even though
        // validateKey is never called first.
        assertThrows(InvalidAlgorithmParameterException.class, () -> manager.validateKey(manager.createKey(serializedKey(0, 16, key(20, 1)))));
        assertThrows(GeneralSecurityException.class, () -> manager.validateKey(manager.createKey(serializedKey(0, 11, key(32, 1)))));
        assertThrows(GeneralSecurityException.class, () -> manager.getPrimitive(manager.createKey(serializedKey(0, 17, key(32, 1))), IndCpaCipher.class));
        // Bytes that createKey cannot parse throw InvalidProtoException before any validation.
        assertThrows(InvalidProtoException.class, () -> manager.createKey(ByteString.copyFrom(new byte[] {26, 16, 1})));
    }

    @Test
    public void primitiveFactoryEncryptsThenAuthenticatesOrUsesRawKey() throws Exception {
        AesCtrKeyProto cipherKey = new AesCtrKeyProto(0, new AesCtrParamsProto(12), ByteString.copyFrom(key(32, 3)));
        HmacKeyProto macKey = new HmacKeyProto(new HmacParamsProto(16), ByteString.copyFrom(key(32, 4)));
        Aead aead = (Aead) new PrimitiveFactory(Aead.class, 0).create(new CipherMacKey(cipherKey, macKey));
        byte[] sealed = aead.encrypt(PLAIN, AAD);
        // A 12-byte IV, 26 ciphertext bytes and a 16-byte tag make 54.
        assertEquals(12 + PLAIN.length + 16, sealed.length);
        assertArrayEquals(PLAIN, aead.decrypt(sealed, AAD));
        // Byte 13 lies past the 12-byte IV, inside the ciphertext, so the tag check must fail.
        sealed[13] ^= 1;
        assertThrows(GeneralSecurityException.class, () -> aead.decrypt(sealed, AAD));
        // The factory built with 1 and a SingleKey round-trips, and a key with different bytes
        // cannot open its output.
        Aead keyed = (Aead) new PrimitiveFactory(Aead.class, 1).create(new SingleKey(ByteString.copyFrom(key(16, 5))));
        byte[] sealedKeyed = keyed.encrypt(PLAIN, AAD);
        assertArrayEquals(PLAIN, keyed.decrypt(sealedKeyed, AAD));
        Aead other = (Aead) new PrimitiveFactory(Aead.class, 1).create(new SingleKey(ByteString.copyFrom(key(16, 6))));
        assertThrows(GeneralSecurityException.class, () -> other.decrypt(sealedKeyed, AAD));
    }

    @Test
    public void kmsRegistryGivesFirstSupportedClient() throws Exception {
        KeyManagementClient no = key -> false;
        KeyManagementClient yes = key -> true;
        // The list is static and shared, so it is emptied first, and an empty registry throws.
        KmsClientRegistry.kmsClients.clear();
        assertThrows(GeneralSecurityException.class, () -> KmsClientRegistry.getClient("k"));
        KmsClientRegistry.kmsClients.addAll(Arrays.asList(no, yes, (KeyManagementClient) key -> true));
        // Two clients accept every key, and the earlier one, yes, is returned, so lookup takes the
        // first match in list order.
        assertSame(yes, KmsClientRegistry.getClient("k"));
        // Cleared again so later tests start with an empty list.
        KmsClientRegistry.kmsClients.clear();
    }

    @Test
    public void kmsRegistryGivesTheClientThatSupportsTheKey() throws Exception {
        KeyManagementClient aws = key -> key.startsWith("aws-kms://");
        KeyManagementClient gcp = key -> key.startsWith("gcp-kms://");
        KmsClientRegistry.kmsClients.addAll(Arrays.asList(aws, gcp));
        assertSame(gcp, KmsClientRegistry.getClient("gcp-kms://k"));
        KmsClientRegistry.kmsClients.clear();
    }

    @Test
    public void fipsOnlyModeLimitsAlgorithms() {
        // Both ids are allowed while unrestricted and refused once fipsRestricted is set. The
        // finally resets the static flag even if an assertion fails, so other tests are not
        // affected.
        assertTrue(CryptoUtils.checkFipsAvailable(1));
        assertTrue(CryptoUtils.checkFipsAvailable(2));
        FipsUtil.fipsRestricted.set(true);
        try {
            assertFalse(CryptoUtils.checkFipsAvailable(1));
            assertFalse(CryptoUtils.checkFipsAvailable(2));
        } finally {
            FipsUtil.fipsRestricted.set(false);
        }
    }

    @Test
    public void chaChaParametersBecomeKeyTemplates() throws Exception {
        ChaChaVariant[] variants = {ChaChaVariant.TINK, ChaChaVariant.CRUNCHY, ChaChaVariant.NO_PREFIX};
        int[] codes = {2, 5, 4};
        for (int i = 0; i < 3; i++) {
            // Each variant serializes to a template with the XChaCha20Poly1305 type URL, an empty
            // value, and output prefix type 2, 5 or 4 in that order.
            KeyTemplateProto template = ((ParametersSerialization) CryptoUtils.defaultInstance.serializeParameters(new ChaChaParameters(variants[i]))).keyTemplate;
            assertEquals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", template.getTypeUrl());
            assertEquals(0, template.getValue().size());
            assertEquals(codes[i], template.getOutputPrefixType());
        }
    }

    private static ParametersSerialization gcmTemplate(String url, byte[] format, int prefix) {
        // Fills the builder's instance directly through the static setters before build.
        MessageBuilder builder = KeyTemplateProto.newBuilder();
        KeyTemplateProto.setTypeUrl((KeyTemplateProto) builder.instance, url);
        KeyTemplateProto.setValue((KeyTemplateProto) builder.instance, ByteString.copyFrom(format));
        KeyTemplateProto.setOutputPrefixType((KeyTemplateProto) builder.instance, prefix);
        return new ParametersSerialization((KeyTemplateProto) builder.build());
    }

    @Test
    public void aesGcmKeyTemplatesParseBackOrAreRefused() throws Exception {
        String url = "type.googleapis.com/google.crypto.tink.AesGcmKey";
        // Format {24, 0, 16, 32} with prefix type 2 parses to key size 32 and the TINK variant,
        // while {16, 16} with prefix type 4 gives NO_PREFIX.
        AesGcmParams params = (AesGcmParams) CryptoUtils.parserInstance.parseParameters(gcmTemplate(url, new byte[] {24, 0, 16, 32}, 2));
        assertEquals(32, params.keySize);
        assertSame(AesGcmVariant.TINK, params.variant);
        assertSame(AesGcmVariant.NO_PREFIX, ((AesGcmParams) CryptoUtils.parserInstance.parseParameters(gcmTemplate(url, new byte[] {16, 16}, 4))).variant);
        // A wrong type URL throws IllegalArgumentException, a one-byte format throws
        // GeneralSecurityException, format {16, 20} throws InvalidAlgorithmParameterException, and
        // prefix type 9 throws GeneralSecurityException.
        assertThrows(IllegalArgumentException.class, () -> CryptoUtils.parserInstance.parseParameters(gcmTemplate("x", new byte[] {16, 16}, 2)));
        assertThrows(GeneralSecurityException.class, () -> CryptoUtils.parserInstance.parseParameters(gcmTemplate(url, new byte[] {16}, 2)));
        assertThrows(InvalidAlgorithmParameterException.class, () -> CryptoUtils.parserInstance.parseParameters(gcmTemplate(url, new byte[] {16, 20}, 2)));
        assertThrows(GeneralSecurityException.class, () -> CryptoUtils.parserInstance.parseParameters(gcmTemplate(url, new byte[] {16, 16}, 9)));
    }

    @Test
    public void smallHelpers() throws Exception {
        int[] mapped = new int[6];
        for (int i = 0; i < 6; i++) {
            mapped[i] = CryptoUtils.mapVariantToOrdinal(i);
        }
        // Inputs 0 to 5 map to 1, 2, 3, 0, 5, 0, so both 3 and 5 give 0.
        assertArrayEquals(new int[] {1, 2, 3, 0, 5, 0}, mapped);
        // Two lowercase hex digits per byte, with -1 as ff.
        assertEquals("0fa0ff", CryptoUtils.toHexString(new byte[] {0x0f, (byte) 0xa0, -1}));
        CryptoUtils.checkArgument(true, "ok");
        // false raises ParsingException, while true returns quietly.
        assertThrows(ParsingException.class, () -> CryptoUtils.checkArgument(false, "bad"));
        Extractor[] extractors = CryptoUtils.defaultInstance.createExtractors(null, null);
        // Three extractors, in audio, video, container order.
        assertEquals(3, extractors.length);
        assertTrue(extractors[0] instanceof AudioExtractor && extractors[1] instanceof VideoExtractor && extractors[2] instanceof ContainerExtractor);
        int[] events = new int[1];
        // invoke must call notifyEvent exactly once.
        CryptoUtils.callbackInstance.invoke((handlers.PlaybackListener) () -> events[0]++);
        assertEquals(1, events[0]);
    }

    @Test
    public void readsToLengthAndHandlesEndOfInput() throws Exception {
        MediaInput input = new MediaInput() {
            int left = 5;

            @Override
            public int read(byte[] buffer, int offset, int length) {
                if (left == 0) {
                    return -1;
                }
                // Returns at most two bytes per call, each set to the count still left, so short
                // reads show up in the buffer.
                int count = Math.min(2, Math.min(left, length));
                Arrays.fill(buffer, offset, offset + count, (byte) left);
                left -= count;
                return count;
            }

            @Override
            public boolean readFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws java.io.EOFException {
                throw new java.io.EOFException();
            }
        };
        byte[] buffer = new byte[8];
        // Reads of 2, 2 and 1 bytes from offset 1 fill positions 1 to 5 with 5, 5, 3, 3, 1, then
        // -1 ends the input early. readFully returns the 5 bytes read, not the 7 asked for, and
        // positions 0, 6 and 7 stay zero.
        assertEquals(5, CryptoUtils.readFully(input, buffer, 1, 7));
        assertArrayEquals(new byte[] {0, 5, 5, 3, 3, 1, 0, 0}, buffer);
        // The input's readFully always throws EOFException. With end of input allowed the helper
        // returns false; otherwise the exception reaches the caller.
        assertFalse(CryptoUtils.readFullyOptional(input, buffer, 4, true));
        assertThrows(java.io.EOFException.class, () -> CryptoUtils.readFullyOptional(input, buffer, 4, false));
    }
}
