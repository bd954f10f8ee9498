/*
 * Combines every key in a PrimitiveSet of Aead primitives into one Aead. Encryption always uses
 * the primary entry and prepends its identifier to the ciphertext. Decryption first strips a
 * 5-byte prefix and tries each entry registered for it, then tries the raw entries on the whole
 * ciphertext, and fails only after every candidate has failed. Both monitors end up as
 * MonitoringHelper.NO_OP on either constructor branch.
 */
package velvaza;

import monitoring.MonitoringHelper;
import monitoring.Pair2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

import monitoringclient.MonitoringClient;

import binary.Bytes;

import crypto.Aead;
import crypto.AppSession;
import crypto.PrimitiveSet;

public final class AeadKeyManager implements AppSession {
    public static final Logger logger = Logger.getLogger(AeadKeyManager.class.getName());

    @Override
    public final Class<Aead> getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public final Object getPrimitive(PrimitiveSet primitiveSet) throws GeneralSecurityException {
        return new MultiKeyAead(primitiveSet);
    }

    @Override
    public final Class<Aead> getKeyClass() {
        return Aead.class;
    }

    public static final class MultiKeyAead implements Aead {
        public final PrimitiveSet<Aead> primitiveSet;
        public final MonitoringClient.Monitor encryptMonitor;
        public final MonitoringClient.Monitor decryptMonitor;

        public MultiKeyAead(PrimitiveSet<Aead> primitiveSet) {
            this.primitiveSet = primitiveSet;
            // The annotated branch also logs keyset info and calls startMonitoring once per
            // monitor; both branches then assign NO_OP monitors.
            if (primitiveSet.hasAnnotations()) {
                MonitoringClient client = Pair2.CLIENT_FACTORY.get();
                MonitoringHelper.logKeysetInfo(this.primitiveSet);
                client.startMonitoring();
                this.encryptMonitor = MonitoringHelper.NO_OP;
                client.startMonitoring();
                this.decryptMonitor = MonitoringHelper.NO_OP;
                return;
            }
            this.encryptMonitor = MonitoringHelper.NO_OP;
            this.decryptMonitor = MonitoringHelper.NO_OP;
        }

        @Override
        public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            PrimitiveSet.Entry<Aead> primary = this.primitiveSet.primary;
            try {
                // The result is the primary's identifier followed by the inner ciphertext; decrypt
                // later reads the first 5 bytes of it back as the lookup prefix.
                byte[] ciphertext = Bytes.concat(primary.getIdentifier(), ((Aead) primary.primitive).encrypt(plaintext, associatedData));
                MonitoringClient.Monitor monitor = this.encryptMonitor;
                int i = primary.keyId;
                int length = plaintext.length;
                monitor.getClass();
                return ciphertext;
            } catch (GeneralSecurityException e) {
                this.encryptMonitor.getClass();
                // The original exception is rethrown unchanged, so callers see the inner
                // primitive's failure.
                throw e;
            }
        }

        @Override
        public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            // Only input longer than 5 bytes is split; a ciphertext of exactly 5 bytes or fewer
            // goes straight to the raw entries.
            if (ciphertext.length > 5) {
                byte[] prefix = Arrays.copyOf(ciphertext, 5);
                byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                // The first entry for this prefix that decrypts wins; a failing entry is logged
                // and the next one is tried.
                for (PrimitiveSet.Entry<Aead> entry : this.primitiveSet.getEntriesForPrefix(prefix)) {
                    try {
                        byte[] plaintext = ((Aead) entry.primitive).decrypt(ciphertextNoPrefix, associatedData);
                        MonitoringClient.Monitor monitor = this.decryptMonitor;
                        int length = ciphertextNoPrefix.length;
                        monitor.getClass();
                        return plaintext;
                    } catch (GeneralSecurityException e) {
                        AeadKeyManager.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                    }
                }
            }
            // Raw entries receive the full ciphertext with nothing stripped, so this loop also
            // handles input whose prefix matched no working key.
            for (PrimitiveSet.Entry<Aead> entry2 : this.primitiveSet.getRawEntries()) {
                try {
                    byte[] decrypt = entry2.primitive.decrypt(ciphertext, associatedData);
                    this.decryptMonitor.getClass();
                    return decrypt;
                } catch (GeneralSecurityException e2) {
                }
            }
            this.decryptMonitor.getClass();
            // Reached only when every prefixed and raw entry has failed; the message does not say
            // which keys were tried.
            throw new GeneralSecurityException("decryption failed");
        }
    }
}
