/*
 * Maps the algorithm name to a JCA digest name, then hashes data with a new MessageDigest from the
 * named provider on each call.
 */
package TallaNo;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * A SHA digest (sha1, shaNNN or sha-NNN) from a JCA provider.
 */
class ProviderHashAlgorithm extends HashAlgorithm {
	private final String jcaName;
	private final String providerName;

	ProviderHashAlgorithm(String name, String providerName) {
		// Keeps only the digits, so sha-256 and sha256 both become SHA-256.
		this.jcaName = name.equals("sha1") ? "SHA-1" : "SHA-" + name.replaceAll("\\D", "");
		this.providerName = providerName;
	}

	@Override
	public byte[] hash(byte[] data) throws CryptoException {
		try {
			return MessageDigest.getInstance(jcaName, provider(providerName)).digest(data);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Hashing with " + jcaName + " failed.", e);
		}
	}
}
