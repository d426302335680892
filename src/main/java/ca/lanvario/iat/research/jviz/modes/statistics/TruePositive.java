/*
 * Counts the baseline base pairs that also occur in a candidate structure, shows the count as a
 * whole number and requires a baseline.
 */
package ca.lanvario.iat.research.jviz.modes.statistics;

import ca.lanvario.iat.research.jviz.structuralelements.BasePair;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TruePositive extends StatisticsMode {

    public TruePositive() {
        super();

        df = new DecimalFormat( "####0" );

        name= "True Positives";

        baselineMustBeSet = true;
    }

    protected Double calculatePair(ArrayList<BasePair> baselinePairs, ArrayList<BasePair> candidatePairs) {

        // A missing list gives NaN rather than 0. contains uses BasePair.equals, so a pair matches
        // when both its indexes and both its types agree.
        if ( baselinePairs == null || candidatePairs == null )
            return Double.NaN;

        int count = 0;
        for(BasePair basepair : baselinePairs) {
            if(candidatePairs.contains(basepair)) {
                count++;
            }
        }

        return (double) count;
    }

    @Override
    public ArrayList<Integer> getFileSupport() {
        return null;
    }
}
