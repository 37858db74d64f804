package my.application.namnguyen.Calculator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionEvaluator {
    ArithmeticCore arithmeticCore ;
    public ExpressionEvaluator (){
        arithmeticCore=new ArithmeticCore();

    }
    StringBuilder expression =new StringBuilder();

    /**
     * Evaluates the innermost bracket group that holds only digits, operators and dots, puts its
     * result in its place, and repeats until no such group is left before solving the rest.
     */
    public String evaluate(String formula)
    {	boolean needMore;
        arithmeticCore.reset();
        String validated =arithmeticCore.validate(formula);
        // This is a reference comparison, so it only matches when validate returns that very
        // string instance.
        if (validated=="Error") return validated;
        expression.delete(0,expression.length());
        expression.append(formula);
        do {
            needMore=false;
            //Check if there is any closure ( xx )
            Pattern pattern = Pattern.compile("\\(([0-9\\+\\-\\*/\\.]+)\\)");
            Matcher pMatcher = pattern.matcher(expression);
            System.out.println("Group count are : "+pMatcher.groupCount());
            //Find the first group with no more closure inside.
            if(pMatcher.find()){
                needMore=true;	//At this point is true because we enter the formula.
                System.out.println(pMatcher.group(1));
                System.out.println("substring "+expression.substring(pMatcher.start(),pMatcher.end()));
                //Replace the innermost group with the result of the group.
                String answer=arithmeticCore.calculate(pMatcher.group(1));
                expression.replace(pMatcher.start(), pMatcher.end(), answer);
                System.out.println("Final string is: "+expression);

            }

        } while (needMore);
        //After no more closure we can solve.
        return arithmeticCore.calculate(expression.toString());
    }

}
