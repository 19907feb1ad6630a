package net.belnora.o2o.stubdevice;

import java.security.MessageDigest;
import java.security.MessageDigestSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/**
 * Stand-in for the device's security provider, for the digest whose name the app keeps hidden
 * (MD5Utils asks MessageDigest for a blank algorithm name). The hidden algorithm is not known and is
 * not guessed: this provider answers the blank name with a digest of its own choosing (SHA-256), so
 * that the app's derived names (preference file names, data_sn) are stable within a run. Loaded by
 * the JVM setting in stubs/server/java.security (Surefire and the start command pass it).
 */
public final class HiddenDigestProvider extends Provider {

    public HiddenDigestProvider() {
        super("HiddenDigestStandIn", "1.0", "digest for the blank algorithm name");
        put("MessageDigest.", BlankNameDigest.class.getName());
    }

    public static final class BlankNameDigest extends MessageDigestSpi {
        private final MessageDigest inner;

        public BlankNameDigest() throws NoSuchAlgorithmException {
            inner = MessageDigest.getInstance("SHA-256");
        }

        @Override
        protected void engineUpdate(byte input) {
            inner.update(input);
        }

        @Override
        protected void engineUpdate(byte[] input, int offset, int len) {
            inner.update(input, offset, len);
        }

        @Override
        protected byte[] engineDigest() {
            return inner.digest();
        }

        @Override
        protected void engineReset() {
            inner.reset();
        }
    }
}
