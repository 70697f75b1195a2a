/*
 * Routes strings to the superclass q when passThrough is true. Otherwise it appends them straight
 * into field c, cast to CodecBufferHelper, through write.
 */
package unnamed;

public final class StringWriterAdapter extends mp0 {
    public final boolean passThrough;

    public StringWriterAdapter(CodecBufferHelper writer, boolean passThrough) {
        super(writer);
        this.passThrough = passThrough;
    }

    @Override
    public final void q(String value) {
        if (this.passThrough) {
            super.q(value);
        } else {
            ((CodecBufferHelper) this.c).write(value);
        }
    }
}
