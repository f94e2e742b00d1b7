/*
 * Supplies default settings: fixed arguments to configure, plus packetThreshold 3.
 */
package TallaNo;

class DefaultSettings extends BaseSettings
{      
    public DefaultSettings() {
            
        configure( 25,
            5,
            false );
                        
        packetThreshold = 3;
    }
}
