/*
 * Declares a cryptographic engine that holds a CryptoConfig and can be reset, and that encrypts,
 * decrypts, digests and verifies byte arrays, taking optional IV, salt, password and iteration
 * inputs and reporting failure with CryptoException.
 */
package TallaNo;

public interface CryptoEngine
{

    public void setConfig(CryptoConfig cfg) throws CryptoException;
    public void reset();
    public CryptoConfig getConfig();
    
    public byte[] encrypt(byte[] data, boolean useIV, byte[] IV, String salt, String keyPair) throws CryptoException;
    
    public byte[] decrypt(byte[] data, boolean useIV, byte[] IV, String salt, String keyPair) throws CryptoException;
    
    public byte[] digest(byte[] data, String salt, boolean isPassword, String password, int iterations) throws CryptoException;
    
    public boolean verify(byte[] data, byte[] hash, String salt, boolean isPassword, String password, int iterations, boolean verifyHash)
            throws CryptoException;
    
}
