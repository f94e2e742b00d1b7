/*
 * Holds three public boolean switches, each of which stays true until a caller clears it.
 */
package TallaNo;

class Flags{
  public boolean enabledA = true;
  public boolean enabledB = true;
  public boolean enabledC = true;
}
