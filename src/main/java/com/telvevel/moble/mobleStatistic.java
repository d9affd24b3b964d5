/*
 * Remembers, for each node address, the last accepted sequence value per key index, so that
 * repeated or older values can be turned away. isNew is the single check: it masks the value,
 * finds the address's entry, then either records the value and returns true or returns false, as
 * decided by the supplied Comparison. clear and clearAll drop the stored state, so later values
 * for those addresses are accepted again.
 */
package com.telvevel.moble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Statistic class allows storing mobleAddress and decimal digit
 * in order to perform NEW\REPLAY networking detection procedure (ping, pong, ppn...)
 */
final class mobleStatistic {

    /**
     * Applied to every sequence value before it is stored or compared; a mask of 0xFF turns 0x1234
     * into 0x34, so only the low bits are tracked.
     */
    private final int mMask;
    private final List<mobleStatistic.entry> mStatistic;
    private Comparison mComparator;

    mobleStatistic(int aMask, Comparison aComparator) {
        mMask = aMask;
        mStatistic = new ArrayList<mobleStatistic.entry>();
        mComparator = aComparator;
    }

    boolean isNew(mobleAddress aAddress, int aSqn, int aKeyIdx) {
        mobleStatistic.entry e = new mobleStatistic.entry(aAddress, mMask&aSqn, aKeyIdx);
        // indexOf uses entry.equals, which matches on address only, so this finds the address's
        // entry whatever values it holds.
        int index = mStatistic.indexOf(e);
        if (index < 0) {
            mStatistic.add(e);
        } else {
            e = mStatistic.get(index);
            // Accepts if no comparator is set, if this key index has no stored value yet, or if
            // the comparator ranks the masked new value as newer; otherwise it returns false and
            // leaves the entry unchanged.
            if (mComparator == null
                    || (e.mIndex.get(aKeyIdx) == null)
                    || mComparator.isNew(mMask&aSqn, (mMask & e.mIndex.get(aKeyIdx)))) {
                e.mIndex.put(aKeyIdx, mMask&aSqn);
            } else {
                return false;
            }
        }
        return true;
    }

    void clearAll(){
        mStatistic.clear();
    }

    void clear(mobleAddress aAddress) {
        Iterator<mobleStatistic.entry> iter = mStatistic.iterator();
        while (iter.hasNext()) {
            if (iter.next().mAddress.equals(aAddress)) {
                iter.remove();
            }
        }
    }

    private String debugString(mobleAddress aAddress, int aIndex) {
        return "(NA="+aAddress+",INDEX="+(aIndex&mMask)+")";
    }

    // here may be more complex low-level filtering
    static interface Comparison {
        /**
         * Both arguments arrive already masked.
         */
        boolean isNew(int aNew, int aInMemory);
    }



    class entry {
        final mobleAddress mAddress;
        HashMap<Integer,Integer> mIndex;

        entry(mobleAddress aAddress, int aSqn, int aKeyIdx) {
            mAddress = aAddress;
            mIndex = new HashMap<>();
            mIndex.put(aKeyIdx,aSqn);
            mIndex.remove(aKeyIdx-2);
        }

        // entries are identified by address only
        @Override
        public boolean equals(Object aOther) {
            if (this == aOther) {
                return true;
            }
            if (!(aOther instanceof entry)) {
                return false;
            }
            entry other = (entry)aOther;
            return mAddress.equals(other.mAddress);
        }

        @Override
        public int hashCode() {
            final int kFirstPrimeNumber = 17;
            final int kSecondPrimeNumber = 37;
            int result = kFirstPrimeNumber;
            result = result * kSecondPrimeNumber + mAddress.hashCode();
            result = result * kSecondPrimeNumber + mIndex.hashCode();
            return result;
        }
    }
}
