/*
 * Describes a pipeline stage: a static pool of named phase markers, a mode byte that picks which
 * phases the base class receives, and a monitoring flag. The constructor builds the mode's phase
 * list before the base class is set up, and isEnabled reports only the flag.
 */
package unnamed;

public final class ProcessingStage
extends StageBase {
    /**
     * Each constant is its own object even where names repeat, so STATE_ONE and STATE_TWO are
     * different phases and an identity check never mixes modes.
     */
    public static final OutputPrefixParams AFTER_DEFAULT;
    public static final OutputPrefixParams AFTER_TWO;
    public static final OutputPrefixParams BEFORE_DEFAULT;
    public static final OutputPrefixParams BEFORE_ONE;
    public static final OutputPrefixParams BEFORE_THREE;
    public static final OutputPrefixParams ENGINE_THREE;
    public static final OutputPrefixParams MONITORING_THREE;
    public static final OutputPrefixParams PARSE_TWO;
    public static final OutputPrefixParams RECEIVE_THREE;
    public static final OutputPrefixParams RECEIVE_TWO;
    public static final OutputPrefixParams RENDER_ONE;
    public static final OutputPrefixParams SEND_ONE;
    public static final OutputPrefixParams STATE_DEFAULT;
    public static final OutputPrefixParams STATE_ONE;
    public static final OutputPrefixParams STATE_THREE;
    public static final OutputPrefixParams STATE_TWO;
    public static final OutputPrefixParams TRANSFORM_ONE;
    public static final OutputPrefixParams TRANSFORM_TWO;
    public final byte mode;
    /**
     * Returned by isEnabled whatever the mode.
     */
    public final boolean monitoring;

    static {
        BEFORE_DEFAULT = new OutputPrefixParams("Before", (byte) 7);
        STATE_DEFAULT = new OutputPrefixParams("State", (byte) 7);
        AFTER_DEFAULT = new OutputPrefixParams("After", (byte) 7);
        BEFORE_ONE = new OutputPrefixParams("Before", (byte) 7);
        STATE_ONE = new OutputPrefixParams("State", (byte) 7);
        TRANSFORM_ONE = new OutputPrefixParams("Transform", (byte) 7);
        RENDER_ONE = new OutputPrefixParams("Render", (byte) 7);
        SEND_ONE = new OutputPrefixParams("Send", (byte) 7);
        RECEIVE_TWO = new OutputPrefixParams("Receive", (byte) 7);
        PARSE_TWO = new OutputPrefixParams("Parse", (byte) 7);
        TRANSFORM_TWO = new OutputPrefixParams("Transform", (byte) 7);
        STATE_TWO = new OutputPrefixParams("State", (byte) 7);
        AFTER_TWO = new OutputPrefixParams("After", (byte) 7);
        BEFORE_THREE = new OutputPrefixParams("Before", (byte) 7);
        STATE_THREE = new OutputPrefixParams("State", (byte) 7);
        MONITORING_THREE = new OutputPrefixParams("Monitoring", (byte) 7);
        ENGINE_THREE = new OutputPrefixParams("Engine", (byte) 7);
        RECEIVE_THREE = new OutputPrefixParams("Receive", (byte) 7);
    }

    public ProcessingStage(byte mode, boolean monitoring) {
        // statesFor is static and takes mode as an argument because it runs inside the super call,
        // before this.mode is assigned.
        super(ProcessingStage.statesFor(mode));
        this.mode = mode;
        this.monitoring = monitoring;
    }

    // Phases of the pipeline for the given mode.
    private static OutputPrefixParams[] statesFor(byte mode) {
        switch (mode) {
            case 1: {
                OutputPrefixParams[] outputPrefixParamsArray = new OutputPrefixParams[5];
                outputPrefixParamsArray[0] = BEFORE_ONE;
                outputPrefixParamsArray[1] = STATE_ONE;
                outputPrefixParamsArray[2] = TRANSFORM_ONE;
                outputPrefixParamsArray[3] = RENDER_ONE;
                outputPrefixParamsArray[4] = SEND_ONE;
                return outputPrefixParamsArray;
            }
            case 2: {
                OutputPrefixParams[] outputPrefixParamsArray = new OutputPrefixParams[5];
                outputPrefixParamsArray[0] = RECEIVE_TWO;
                outputPrefixParamsArray[1] = PARSE_TWO;
                outputPrefixParamsArray[2] = TRANSFORM_TWO;
                outputPrefixParamsArray[3] = STATE_TWO;
                outputPrefixParamsArray[4] = AFTER_TWO;
                return outputPrefixParamsArray;
            }
            case 3: {
                OutputPrefixParams[] outputPrefixParamsArray = new OutputPrefixParams[5];
                outputPrefixParamsArray[0] = BEFORE_THREE;
                outputPrefixParamsArray[1] = STATE_THREE;
                outputPrefixParamsArray[2] = MONITORING_THREE;
                outputPrefixParamsArray[3] = ENGINE_THREE;
                outputPrefixParamsArray[4] = RECEIVE_THREE;
                return outputPrefixParamsArray;
            }
            default: {
                OutputPrefixParams[] outputPrefixParamsArray = new OutputPrefixParams[3];
                outputPrefixParamsArray[0] = BEFORE_DEFAULT;
                outputPrefixParamsArray[1] = STATE_DEFAULT;
                outputPrefixParamsArray[2] = AFTER_DEFAULT;
                return outputPrefixParamsArray;
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        // Every branch, including case 0 falling through to the final return, gives monitoring, so
        // mode has no effect on the result.
        switch (this.mode) {
            default: {
                return this.monitoring;
            }
            case 2: {
                return this.monitoring;
            }
            case 1: {
                return this.monitoring;
            }
            case 0: 
        }
        return this.monitoring;
    }
}
