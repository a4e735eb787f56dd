/*
 * Runs a background loop that reads samples for the selected channel through a pluggable listener,
 * averages the two middle-ranked samples after sorting, and writes the result back as that
 * channel's level. The text commands "acup:start" and "acup:stop" start and end the loop, so setIo
 * and setChannel should be called before starting.
 */
package app.garnemex;

import java.util.Arrays;

public class AcupunctureCtrl {

    private boolean running = false;
    private int channel = -1;
    /**
     * The default listener returns null samples, so every read fails until setIo replaces it.
     */
    private AcupunctureListener io = new AcupunctureListener() {
        public int[] readSamples(int channel) { return null; }
        public void setLevel(int channel, int level) { };
    };

    Thread worker = null;

    private void startLoop() {

        running = true;

        new Thread(new Runnable() {
            @Override
            public void run() {

                // stops the loop after two consecutive failures
                boolean errorStopped = false;

                // A failure sets errorStopped, and a second failure in a row ends the loop, while
                // any successful read clears the flag.
                while (running) {

                    try {
                        int [] samples = io.readSamples(channel);
                        errorStopped = false;

                        Arrays.sort(samples);
                        // Needs at least five samples. For example, sorted values 10 and 13 at
                        // positions 3 and 4 give (10+13)/2 = 11 by integer division.
                        int index = (samples[3] + samples[4]) / 2;

                        int level = index;
                        io.setLevel(channel, level);

                        Thread.sleep(100);

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (errorStopped) running = false;
                        else errorStopped = true;
                    }
                }
            }
        }).start();
    }

    private void stopLoop() {
        running = false;
        if (worker != null) worker.interrupt();
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void onCommand(int channel, String command) {
        // The command is split on ':', so "acup:start" gives ["acup","start"], and a matching
        // prefix needs a second field.
        String [] cmds = command.split(":");

        if (cmds[0].compareTo("acup") == 0) {
            if (cmds[1].compareTo("start") == 0) startLoop();
            else if (cmds[1].compareTo("stop") == 0) stopLoop();
        }
    }

    public void setIo(AcupunctureListener io) {
        this.io = io;
    }
}
