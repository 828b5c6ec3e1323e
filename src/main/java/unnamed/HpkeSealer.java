/*
 * Seals a plaintext for one recipient key in a single-shot HPKE-style flow. The KEM encapsulates
 * against bytes taken from the recipient key. The KDF then derives an AEAD key and a 12-byte base
 * nonce through labeled extract and expand steps tied to a suite id, and the AEAD encrypts with
 * empty associated data. The output is the encapsulated key combined with the ciphertext by
 * zzgom.zzb.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfww;
import com.google.android.gms.internal.ads.zzgdt;
import com.google.android.gms.internal.ads.zzgmk;
import com.google.android.gms.internal.ads.zzgom;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class HpkeSealer implements zzfww {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final AeadScheme aead;
    public final LabeledKdf kdf;
    public final KeyEncapsulation kem;
    public final zzgmk recipientKey;

    public HpkeSealer(zzgmk recipientKey, KeyEncapsulation keyEncapsulation, LabeledKdf labeledKdf, AeadScheme aeadScheme) {
        this.recipientKey = recipientKey;
        this.kem = keyEncapsulation;
        this.kdf = labeledKdf;
        this.aead = aeadScheme;
    }

    @Override
    public final byte[] zza(byte[] plaintext, byte[] contextInfo) throws GeneralSecurityException {
        // A null context info is treated as empty, so null and an empty array derive the same key
        // and nonce.
        if (contextInfo == null) {
            contextInfo = new byte[0];
        }
        zzgmk recipient = this.recipientKey;
        KeyEncapsulation keyEncapsulation = this.kem;
        LabeledKdf labeledKdf = this.kdf;
        AeadScheme aeadScheme = this.aead;
        EncapsulatedKey encapsulated = keyEncapsulation.encapsulate(recipient.zzh().zzB());
        byte[] encapsulatedKey = encapsulated.encapsulatedKey;
        byte[] sharedSecret = encapsulated.sharedSecret;
        byte[] kemId = keyEncapsulation.kemId();
        byte[] kdfId = labeledKdf.kdfId();
        byte[] aeadId = aeadScheme.aeadId();
        // The suite id is passed to every labeled step below, which ties all derived values to
        // this KEM, KDF and AEAD combination.
        byte[] suiteId = zzgom.zzb(zzgdt.V, kemId, kdfId, aeadId);
        // Both hashes use the zzgdt.zzl salt, and the pre-shared-key input is always
        // SealContext.DEFAULT_PSK rather than anything the caller gives.
        byte[] pskIdHash = labeledKdf.labeledExtract(zzgdt.zzl, SealContext.DEFAULT_PSK, "psk_id_hash", suiteId);
        byte[] infoHash = labeledKdf.labeledExtract(zzgdt.zzl, contextInfo, "info_hash", suiteId);
        byte[] keyScheduleContext = zzgom.zzb(zzgdt.zza, pskIdHash, infoHash);
        byte[] secret = labeledKdf.labeledExtract(sharedSecret, SealContext.DEFAULT_PSK, "secret", suiteId);
        int keyLength = aeadScheme.keyLength();
        byte[] key = labeledKdf.labeledExpand(secret, zzgdt.I("key", keyScheduleContext, suiteId, keyLength), keyLength);
        byte[] baseNonce = labeledKdf.labeledExpand(secret, zzgdt.I("base_nonce", keyScheduleContext, suiteId, 12), 12);
        BigInteger bigInteger = BigInteger.ONE;
        // 2^96 - 1, the largest value that fits the 12-byte sequence encoding.
        BigInteger maxSequenceNumber = bigInteger.shiftLeft(96).subtract(bigInteger);
        SealContext context = new SealContext(encapsulatedKey, key, baseNonce, maxSequenceNumber, aeadScheme);
        byte[] associatedData = EMPTY_BYTES;
        byte[] nonce;
        synchronized (context) {
            byte[] contextBaseNonce = context.baseNonce;
            BigInteger sequenceNumber = context.sequenceNumber;
            if (sequenceNumber.signum() == -1) {
                throw new IllegalArgumentException("integer must be nonnegative");
            }
            // Encode the sequence number as a 12-byte big-endian value.
            byte[] sequenceBytes = sequenceNumber.toByteArray();
            int length = sequenceBytes.length;
            // toByteArray gives minimal two's complement. The value 5 yields one byte, which is
            // left-padded with eleven zeros. 2^95 yields thirteen bytes, and the leading zero sign
            // byte is dropped. Thirteen bytes starting with a nonzero byte, or more than thirteen,
            // mean the value is at least 2^96, so it is rejected.
            if (length != 12) {
                if (length > 13) {
                    throw new GeneralSecurityException("integer too large");
                }
                if (length == 13) {
                    if (sequenceBytes[0] != 0) {
                        throw new GeneralSecurityException("integer too large");
                    }
                    sequenceBytes = Arrays.copyOfRange(sequenceBytes, 1, 13);
                } else {
                    byte[] padded = new byte[12];
                    System.arraycopy(sequenceBytes, 0, padded, 12 - length, length);
                    sequenceBytes = padded;
                }
            }
            nonce = zzgom.zzc(contextBaseNonce, sequenceBytes);
            // The limit is tested after the nonce is built but before the increment, so a sequence
            // already at the maximum throws instead of sealing.
            if (context.sequenceNumber.compareTo(context.maxSequenceNumber) >= 0) {
                throw new GeneralSecurityException("message limit reached");
            }
            context.sequenceNumber = context.sequenceNumber.add(bigInteger);
        }
        byte[] ciphertext = context.aead.seal(context.key, nonce, plaintext, associatedData);
        return zzgom.zzb(context.encapsulatedKey, ciphertext);
    }
}
