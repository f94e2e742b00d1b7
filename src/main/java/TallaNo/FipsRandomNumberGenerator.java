/*
 * Fills a new array of the requested size from a SecureRandom of the BCFIPS provider. Lookup
 * failures are wrapped in a CryptoException.
 */
package TallaNo;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

/**
 * A random number generator of the FIPS provider (DEFAULT or NONCEANDIV).
 */
class FipsRandomNumberGenerator extends RandomNumberGenerator {
	private final String jcaName;

	FipsRandomNumberGenerator(String name) {
		// The JCA name is the name in upper case, so nonceandiv becomes NONCEANDIV.
		this.jcaName = name.toUpperCase();
	}

	@Override
	public byte[] nextBytes(int count) throws CryptoException {
		try {
			// A negative count throws NegativeArraySizeException, which the catch does not take.
			byte[] bytes = new byte[count];
			SecureRandom.getInstance(jcaName, provider("BCFIPS")).nextBytes(bytes);
			return bytes;
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Generating random bytes with " + jcaName + " failed.", e);
		}
	}
}
