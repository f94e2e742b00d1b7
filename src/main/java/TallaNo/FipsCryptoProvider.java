/*
 * Holds a fixed set of allowed algorithm names in lists that the constructor fills, and creates
 * algorithm objects only for names that pass its checks. Each create method lowercases the key
 * before matching, so names are case-insensitive. Any other name throws CryptoException. Hash and
 * symmetric objects are built as provider-backed classes, with the provider name "BCFIPS" passed
 * along. The getters return the field lists themselves rather than copies, so a caller that
 * changes one changes what this provider accepts.
 */
package TallaNo;

import java.util.List;
import java.util.Vector;

class FipsCryptoProvider extends CryptoProvider{
	private List signatureAlgorithms=new Vector();
	private List hashAlgorithms=new Vector();
	private List macAlgorithms=new Vector();
	private List randomAlgorithms=new Vector();
	private List cipherAlgorithms=new Vector();
	public FipsCryptoProvider(){
		signatureAlgorithms.add("dsa");
		signatureAlgorithms.add("ecdsa");
		signatureAlgorithms.add("rsa");
		hashAlgorithms.add("sha1");
		hashAlgorithms.add("sha224");
		hashAlgorithms.add("sha-224");
		hashAlgorithms.add("sha256");
		hashAlgorithms.add("sha-256");
		hashAlgorithms.add("sha384");
		hashAlgorithms.add("sha-384");
		hashAlgorithms.add("sha512");
		hashAlgorithms.add("sha-512");
		macAlgorithms.add("hmacsha1");
		macAlgorithms.add("hmacsha224");
		macAlgorithms.add("hmacsha256");
		macAlgorithms.add("hmacsha384");
		macAlgorithms.add("hmacsha512");
		randomAlgorithms.add("default");
		randomAlgorithms.add("nonceandiv");
		cipherAlgorithms.add("aes");
		cipherAlgorithms.add("aes-gcm");
		cipherAlgorithms.add("3des");
		cipherAlgorithms.add("tripledes");
	}
	@Override
	public String getProviderName(){
		return "Acme FIPS-Compliant Crypto Provider";
	}
	@Override
	public List getAsymmetricAlgorithms(){
		return signatureAlgorithms;
	}
	@Override
	public List getKeyedHashAlgorithms(){
		return macAlgorithms;
	}
	@Override
	public List getSymmetricAlgorithms(){
		return cipherAlgorithms;
	}
	@Override
	public CryptoAlgorithm createAsymmetricAlgorithm(String key) throws CryptoException{
		String name=key.toLowerCase();
		// Besides the listed names, "ecdh" is accepted here, although getAsymmetricAlgorithms does
		// not report it.
		if(signatureAlgorithms.contains(name) || name.equals("ecdh")){
			return new FipsAsymmetricAlgorithm(name);
		}else{
			throw new CryptoException("Could not create asymmetric algorithm: \""+key+"\" not supported.");
		}
	}
	@Override
	public HashAlgorithm createHashAlgorithm(String key) throws CryptoException{
		String name=key.toLowerCase();
		if(hashAlgorithms.contains(name)){
			return new ProviderHashAlgorithm(name,"BCFIPS");
		}else{
			// MD5 and MD2 get their own message explaining that compliance mode excludes them;
			// every other unknown name gets the generic message.
			if(name.equals("md5") || name.equals("md2")){
				throw new CryptoException("Hash algorithm \""+key+"\" is not supported in FIPS compliance mode.");
			}else{
				throw new CryptoException("Could not create hash algorithm: \""+key+"\" not supported.");
			}
		}
	}
	@Override
	public HashAlgorithm createSignatureHashAlgorithm(String key) throws CryptoException{
		return createHashAlgorithm(key);
	}
	@Override
	public KeyedHashAlgorithm createKeyedHashAlgorithm(String key) throws CryptoException{
		String name=key.toLowerCase();
		if(macAlgorithms.contains(name)){
			return new FipsKeyedHashAlgorithm(name);
		}else{
			throw new CryptoException("Could not create keyed hash algorithm: \""+key+"\" not supported.");
		}
	}
	@Override
	public RandomNumberGenerator createRandomNumberGenerator(String key) throws CryptoException{
		String name=key.toLowerCase();
		// "rng" is an alias for "default", so both create the same generator kind.
		if(name.equals("rng")){
			name="default";
		}
		if(randomAlgorithms.contains(name)){
			return new FipsRandomNumberGenerator(name);
		}else{
			throw new CryptoException("Could not create random number generator: \""+key+"\" not supported.");
		}
	}
	@Override
	public SymmetricAlgorithm createSymmetricAlgorithm(String key) throws CryptoException{
		String name=key.toLowerCase();
		// These checks test literal names rather than cipherAlgorithms, so "aesgcm" and "aes-ccm"
		// are accepted here even though the list does not contain them. The AEAD names get an
		// AEAD-specific class.
		if(name.equals("aes") || name.equals("3des")||name.equals("tripledes")){
			return new ProviderSymmetricAlgorithm(name,"BCFIPS");
		}else if(name.equals("aes-gcm") || name.equals("aesgcm") || name.equals("aes-ccm")){
			return new ProviderAeadAlgorithm(name,"BCFIPS");
		}
		throw new CryptoException("Could not create symmetric algorithm: \""+key+"\" not supported.");
	}
}
