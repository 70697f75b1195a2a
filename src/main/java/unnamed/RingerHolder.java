/*
 * Builds and holds one RingerController from two stream sources and a haptics source, using kind
 * 20.
 */
package unnamed;

public final class RingerHolder {
    public final RingerController controller;

    public RingerHolder(StreamSource streamSource, StreamSource secondStream, HapticsSource hapticsSource) {
        this.controller = new RingerController(streamSource, secondStream, hapticsSource, (byte) 20);
    }
}
