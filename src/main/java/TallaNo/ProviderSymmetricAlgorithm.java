/*
 * Encrypts and decrypts with a Cipher built on each call from the named provider and a
 * transformation fixed at construction. Subclasses change the mode by overriding transformationFor
 * and spec.
 */
package TallaNo;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A block cipher in CBC mode with PKCS#5 padding from a JCA provider: aes (16-byte IV) or
 * 3des/tripledes (24-byte key, 8-byte IV).
 */
class ProviderSymmetricAlgorithm extends SymmetricAlgorithm {
	private final String transformation;
	private final String providerName;

	ProviderSymmetricAlgorithm(String name, String providerName) {
		// The constructor calls the overridable transformationFor, so an override runs before the
		// subclass's own fields are set and must not read them.
		this.transformation = transformationFor(name);
		this.providerName = providerName;
	}

	String transformationFor(String name) {
		return name.equals("aes") ? "AES/CBC/PKCS5Padding" : "DESede/CBC/PKCS5Padding";
	}

	AlgorithmParameterSpec spec(byte[] iv) {
		return new IvParameterSpec(iv);
	}

	@Override
	public byte[] encrypt(byte[] key, byte[] iv, byte[] data) throws CryptoException {
		return run(Cipher.ENCRYPT_MODE, key, iv, data);
	}

	@Override
	public byte[] decrypt(byte[] key, byte[] iv, byte[] data) throws CryptoException {
		return run(Cipher.DECRYPT_MODE, key, iv, data);
	}

	private byte[] run(int mode, byte[] key, byte[] iv, byte[] data) throws CryptoException {
		try {
			Cipher cipher = Cipher.getInstance(transformation, provider(providerName));
			// The key algorithm is the text before the first slash, e.g. DESede from
			// DESede/CBC/PKCS5Padding. The IV goes through spec so that a subclass can supply its
			// own parameters.
			cipher.init(mode, new SecretKeySpec(key, transformation.substring(0, transformation.indexOf('/'))), spec(iv));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new CryptoException((mode == Cipher.ENCRYPT_MODE ? "Encrypting" : "Decrypting") + " with " + transformation + " failed.", e);
		}
	}
}
