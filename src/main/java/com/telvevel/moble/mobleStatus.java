package com.telvevel.moble;

/**
 * The mobleStatus class disposes an enumeration of status codes
 * used for showing results of certain moble operations.
 * <p>
 * Moble interface uses such results to indicate different failures
 * and errors coming from it's underlied layers.
 *
 */
public final class mobleStatus {

    //
    // member variables
    //

    private final int mCode;

    /**
     * Represents successful execution of interface function
     */
    public static final mobleStatus SUCCESS = new mobleStatus(0);

    /**
     * Represents unsuccessful execution without failure of interface function
     */
    public static final mobleStatus FALSE = new mobleStatus(1);

    /**
     * Represents unsuccessful execution with failure of interface function
     */
    public static final mobleStatus FAIL = new mobleStatus(2);

    /**
     * Represents interface function call with invalid argument
     */
    public static final mobleStatus INVALIDARG = new mobleStatus(3);

    /**
     * Represents interface function call with out of memory
     */
    public static final mobleStatus OUTOFMEMORY = new mobleStatus(4);

    //
    // constructor
    //

    private mobleStatus(int aCode) {
        mCode = aCode;
    }

    //
    // public methods
    //

    public boolean succeeded() {
        // FALSE counts as success: only SUCCESS (0) and FALSE (1) succeed, and codes 2 and above
        // fail.
        return mCode <= FALSE.mCode;
    }

    public boolean failed() {
        // Exact complement of succeeded(), so every status is either succeeded or failed.
        return mCode > FALSE.mCode;
    }
}
