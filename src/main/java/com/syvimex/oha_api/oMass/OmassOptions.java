package com.syvimex.oha_api.oMass;

public class OmassOptions {

    // output frequency (Hz) of the 16 frequency steps
    public static float[] FreqTable = {
            1f, 2f, 3f, 4f, 5f, 6f, 8f, 10f, 20f, 30f, 40f, 50f, 60f, 70f, 80f, 100f
    };

    // (freqSel, duty) of each FreqTable step for the 1905 firmware: FreqTable[i] = duty * 10^(freqSel-1)
    public static int[] FREQ1 = {
            1, 1,   1, 2,   1, 3,   1, 4,   1, 5,   1, 6,   1, 8,   2, 1,
            2, 2,   2, 3,   2, 4,   2, 5,   2, 6,   2, 7,   2, 8,   3, 1
    };

    // output strength (%) of the 16 strength steps
    public static int[] STRENGTH1905 = {
            25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100
    };
}
