/*
 * Computes an HMAC through the BCFIPS JCA provider. It maps the lower-case name to the JCA
 * algorithm name and wraps lookup or key failures in a CryptoException.
 */
package TallaNo;

import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * An HMAC (hmacshaN) from the FIPS provider.
 */
class FipsKeyedHashAlgorithm extends KeyedHashAlgorithm {
	private final String jcaName;

	FipsKeyedHashAlgorithm(String name) {
		// Keeps the digits after the prefix, so hmacsha256 becomes HmacSHA256.
		this.jcaName = "HmacSHA" + name.substring("hmacsha".length());
	}

	@Override
	public byte[] hash(byte[] key, byte[] data) throws CryptoException {
		try {
			// Each call gets a new Mac, so calls share no state.
			Mac mac = Mac.getInstance(jcaName, provider("BCFIPS"));
			mac.init(new SecretKeySpec(key, jcaName));
			return mac.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Computing " + jcaName + " failed.", e);
		}
	}
}
