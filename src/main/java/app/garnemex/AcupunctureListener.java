/*
 * Supplies sample reads and level writes for one numbered channel.
 */
package app.garnemex;

public interface AcupunctureListener {
    int [] readSamples(int channel) throws Exception;
    void setLevel(int channel, int level);
}
