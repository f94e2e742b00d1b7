package TallaNo;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

/**
 * A public-key algorithm of the FIPS provider (dsa, rsa, or ecdsa and ecdh on EC keys); it makes
 * key pairs of the provider's default size.
 */
class FipsAsymmetricAlgorithm extends CryptoAlgorithm {
	private final String jcaName;

	FipsAsymmetricAlgorithm(String name) {
		this.jcaName = name.startsWith("ec") ? "EC" : name.toUpperCase();
	}

	KeyPair generateKeyPair() throws CryptoException {
		try {
			return KeyPairGenerator.getInstance(jcaName, provider("BCFIPS")).generateKeyPair();
		} catch (GeneralSecurityException e) {
			throw new CryptoException("Generating a " + jcaName + " key pair failed.", e);
		}
	}
}
