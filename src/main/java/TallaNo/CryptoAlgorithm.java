package TallaNo;

import java.security.Provider;
import java.security.Security;
import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;

/**
 * An algorithm object handed out by a CryptoProvider; it works through a JCA provider.
 */
public abstract class CryptoAlgorithm {
	/**
	 * The JCA provider of that name. "BCFIPS", the FIPS provider, is registered the first time
	 * it is asked for.
	 */
	static synchronized Provider provider(String name) throws CryptoException {
		if (Security.getProvider(name) == null && "BCFIPS".equals(name)) {
			Security.addProvider(new BouncyCastleFipsProvider());
		}
		Provider provider = Security.getProvider(name);
		if (provider == null) {
			throw new CryptoException("The crypto provider \"" + name + "\" is not available.");
		}
		return provider;
	}
}
