package my.application.namnguyen.Calculator;

import unit.converter.calculator.conversion.R;

/**
 * "Ceramic" tab of the SMD capacitor screen: a 3-digit code in pF, two digits and a power-of-ten
 * digit (104 is 100000 pF = 100 nF = 0.1 µF), shown in pF, nF and µF.
 */
public class CeramicTabFragment extends SmdTabBaseFragment {

    public CeramicTabFragment() {
        super(CeramicTabListener.class, R.layout.fragment_smd_ceramic);
    }

    @Override
    void updateResult() {
        // Two significant digits and a power-of-ten digit: 104 is 10 × 10^4 pF.
        double pf = decode(code(), 2);
        show(R.id.tv_pf, format(pf, "pF"));
        // NaN stays NaN through the divisions, so all three boxes show INVALID.
        show(R.id.tv_nf, format(pf / 1000, "nF"));
        show(R.id.tv_uf, format(pf / 1000000, "µF"));
    }

    public interface CeramicTabListener { }
}
