package TallaNo;

/**
 * A cipher with one secret key.
 */
public abstract class SymmetricAlgorithm extends CryptoAlgorithm {
	public abstract byte[] encrypt(byte[] key, byte[] iv, byte[] data) throws CryptoException;

	public abstract byte[] decrypt(byte[] key, byte[] iv, byte[] data) throws CryptoException;
}
