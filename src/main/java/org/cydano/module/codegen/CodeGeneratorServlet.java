package org.cydano.module.codegen;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cydano.loco.StandardInsertions;
import org.cydano.loco.servlet.LocoServlet;
import org.cydano.util.SortableTable;

/**
 * Takes a class definition and produces code necessary to represent that
 * class as a web form.
 **/

public class CodeGeneratorServlet extends LocoServlet
{

 /** The correct format for class definition. **/
    static String correct_format = "<PRE>public class MyClass\n" +
    "{    int id;\n" +
    "    String name (5..30);}</PRE>";

    /** The class name.  If null, no class name was specified. **/
    String class_name = null;

    /**
     * Handle a previously recieved GET.
     *
     * @param req The <CODE>HttpServletRequest</CODE> for this particular request.
     * @param res The <CODE>HttpServletResponse</CODE> for this particular request.
     * @exception IOException
     */
    public void doGet (HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        // INSERT STANDARD VALUES INTO STEAM VARIABLES
        StandardInsertions.insertAll(req, steam_vars);

        displayPage("codegen/java_class.tmpl", steam_vars);
        logEvent("codegen", "disp_form", "");
        return;
    }
    /**
     * Handle a previously recieved POST.
     *
     * @param req The <CODE>HttpServletRequest</CODE> for this particular request.
     * @param res The <CODE>HttpServletResponse</CODE> for this particular request.
     * @exception IOException
     */
    public void doPost (HttpServletRequest req, HttpServletResponse res)
      throws ServletException, IOException {
      // If I am posting an empty form, display the form.
 if (form_data.isEmpty()) {
	 doGet(req, res);
	 return;
 } // endif

    // Copy the form variables into the list of page variables
    form_data.copyAllIntoSteam(steam_vars);

    // Check that the form was filled out
    String class_definition = form_data.getString
        ("CLASS_DEFINITION", "class definition",
         0, 2000);

    if (class_definition == null || class_definition.length() == 0) {
        steam_vars.put("FORM_ERRORS", "The form was empty.  " +
    	       "Please try re-submitting.");
        displayPage("codegen/java_class.tmpl",
    		  steam_vars);
        logEvent("codegen", "submit_empty", "");
        return;
    }

    // PARSE CLASS DEFINITION AND CREATE INSTANCE VARIABLE TABLE
    String r = parseClassDefinition(class_definition);
    if (!r.equals("success")) {
        steam_vars.put("FORM_ERRORS", r);
        displayPage("codegen/java_class.tmpl",
    		    steam_vars);
        logEvent("codegen", "submit_errors", "");
        return;
    }

}

    public static void main(String args[])
    { new CodeGenerator().parseClassDefinition(""); }

    /**
     * Parses the string containing the class definition, and creates
     * a list containing all the instance variables, their types,
     * and their min and max lengths.
     *
     * @return Returns a string describing errors.  If no errors
     * occured, "success" is returned.
     **/

    protected String parseClassDefinition(String class_definition)
    throws ServletException, IOException
    {

        log(0, "class_definition = '" + class_definition + "'.");
        // PARSE CLASS DEFINITION
        StringTokenizer tok = new StringTokenizer(class_definition, "\n{}", false);

        String line, token;
        StringTokenizer line_tok;
        String form_type, java_type, var_name;
        int var_minlength = 0, var_maxlength = 0;
        SortableTable instance_vars = null;
        int instance_var_i = 0;

        instance_vars = new SortableTable (tok.countTokens(),
    				   7);
        instance_vars.setColumnName (0, "VAR_NAME");
        instance_vars.setColumnName (1, "VAR_NAME_MIXED_CASE");
        instance_vars.setColumnName (2, "FORM_TYPE");
        instance_vars.setColumnName (3, "FORM_TYPE_MIXED_CASE");
        instance_vars.setColumnName (4, "JAVA_TYPE");
        instance_vars.setColumnName (5, "JAVA_TYPE_MIXED_CASE");
        instance_vars.setColumnName (6, "VAR_MINLENGTH");
        instance_vars.setColumnName (7, "VAR_MAXLENGTH");

        // CHECK FIRST LINE:
        // It may contain a class name.

        if (tok.hasMoreTokens()) {
            line = tok.nextToken();
    	log(0, "first line = '" + line + "'.");
            if (line.startsWith("public class ")) {
                line = line.substring(13).trim();
            } else if (line.startsWith("class ")) {
                line = line.substring(6).trim();
            }
            if (line.length() > 0) {
                class_name = line;
                // after the class name was found, add it to steam dictionary
                steam_vars.put("CLASS_NAME", class_name);
            } else {
                return "No class name was specified.  Please use the " +
                                  "format: " + correct_format;
            }
        }

        if (!tok.hasMoreTokens()) {
            return "No instance variables were specified.  Please use the " +
                "format: " + correct_format;
        }

        // CHECK SECOND LINE AND BEYOND:
        // Each line should contain the type, name, and length of a
        // variable.
        Vector option_names = new Vector();
        while (tok.hasMoreTokens()) {
            line = tok.nextToken().trim();
            if (line.length() == 0)
                continue;
            log(0, "line = " + line);

            line_tok = new StringTokenizer(line, " (.);,", false);
            form_type = null; java_type = null; var_name = null;
            var_minlength = 0; var_maxlength = 0;
            if (line_tok.countTokens() <= 1)
                return "Please specify the correct type and name for each " +
                    "instance variable, for example: " + correct_format;

            form_type = line_tok.nextToken();

            // by default the java type is same as form type
            java_type = form_type;
            var_name = line_tok.nextToken();



            //adjust form and java types to what is supported
            //e.g. form type "date" becomes "Date" with java type "Timestamp"
            if (form_type.equalsIgnoreCase("date")) {
                form_type = changeToMixedCase(form_type);
                java_type = "Timestamp";
            }
            else if (form_type.equalsIgnoreCase("pulldown") || form_type.equalsIgnoreCase("radio") ) {
            //tokenize and build option names inserted into the template
                form_type = changeToMixedCase(form_type);
                java_type = "int";
                var_minlength=option_names.size(); //remember position
                int num_options = 0;
                while(line_tok.hasMoreTokens()) {
                option_names.addElement (line_tok.nextToken());
                num_options++;
                }

                var_maxlength=num_options;
            }
            else if (form_type.equalsIgnoreCase("checkbox") || form_type.equalsIgnoreCase("boolean")) {
                java_type="boolean";
                form_type="Checkbox";
                var_minlength=0;
                var_maxlength=1;
            }
            else if ( form_type.equalsIgnoreCase("yesornoradio")) {
                java_type="boolean";
                form_type="YesOrNoRadio";
                var_minlength=0;
                var_maxlength=1;
            }
            else if( (form_type.equalsIgnoreCase("alpha")) ||
             (form_type.equalsIgnoreCase("alphanum")) ||
             (form_type.equalsIgnoreCase("digits")) ||
                     (form_type.equalsIgnoreCase("email")) ||
             (form_type.equalsIgnoreCase("string"))  ) {
                form_type = changeToMixedCase(form_type);
                java_type = "String";
                if (line_tok.countTokens() > 1) {
                    try {
                        token = line_tok.nextToken();
                        var_minlength = Integer.parseInt(token);
                        log (0, "var_minlength = " + var_minlength);
                        token = line_tok.nextToken();
                        var_maxlength = Integer.parseInt(token);
                        log (0, "var_maxlength = " + var_maxlength);
                    } catch (NumberFormatException e) {
                        var_minlength = 1;
                        var_maxlength = 30;
                    } } }

         else if( (form_type.equalsIgnoreCase("int")) ||
             (form_type.equalsIgnoreCase("long"))
         )
         {
                if (line_tok.countTokens() > 1) {
                    try {
                        token = line_tok.nextToken();
                        var_minlength = Integer.parseInt(token);
                        log (0, "var_minlength = " + var_minlength);
                        token = line_tok.nextToken();
                        var_maxlength = Integer.parseInt(token);
                        log (0, "var_maxlength = " + var_maxlength);
                    } catch (NumberFormatException e) {
                        var_minlength = 0;
                        var_maxlength = 0;
                    } } }



    log(0, "form_type = " + form_type);
    log(0, "java_type = " + java_type);
            log(0, "var_name = " + var_name);

            insertInstanceVariable (instance_vars, form_type, java_type,
    		            var_name, var_minlength, var_maxlength, instance_var_i);
            instance_var_i++;
        } // endwhile


        // Add array of option names for display
        String option_names_array[] = new String [option_names.size()];
        option_names.copyInto(option_names_array);
        steam_vars.put("OPTION_NAMES", option_names_array);

        steam_vars.put("INSTANCE_VARIABLES", instance_vars);
        steam_vars.put("NUM_INSTANCE_VARIABLES", new Integer(instance_var_i) );

        log(0, "INSTANCE_VARIABLES = " + instance_vars);

        displayPage("codegen/java_class.tmpl", steam_vars);
        logEvent("codegen", "success", "");
        return "success";
    } // end parseClassDefinition(String)

    void insertInstanceVariable (SortableTable instance_vars, String form_type,
    			 String java_type,
    			 String var_name, int var_minlength,
    			 int var_maxlength, int i)
    {
    // STORE FIRST INSTANCE VARIABLE
    if (i == 0) {
        steam_vars.put("FIRST_FORM_TYPE", form_type);
        steam_vars.put("FIRST_VAR_NAME", var_name);
    } // endif

        // INSERT ALL INSTANCE VARIABLES INTO A TABLE
        instance_vars.insert(form_type, i, "FORM_TYPE");
        instance_vars.insert(changeToMixedCase(form_type), i, "FORM_TYPE_MIXED_CASE");
        instance_vars.insert(java_type, i, "JAVA_TYPE");
        instance_vars.insert(changeToMixedCase(java_type), i, "JAVA_TYPE_MIXED_CASE");
        instance_vars.insert(var_name, i, "VAR_NAME");
        instance_vars.insert(changeToMixedCase(var_name), i, "VAR_NAME_MIXED_CASE");
        instance_vars.insert(new Integer(var_minlength), i, "VAR_MINLENGTH");
        instance_vars.insert(new Integer(var_maxlength), i, "VAR_MAXLENGTH");
    }

    /** Change constant (underscore-delimeted) case to mixed case
        For example, "STRING_VARIABLE" gets turned into "StringVariable" **/
    String changeToMixedCase (String name)
    {
    StringBuffer new_name = new StringBuffer(name.length() );
    StringTokenizer tok = new StringTokenizer(name, "_");
    String token;

    while (tok.hasMoreTokens()) {
        token = tok.nextToken();
        new_name.append(token.substring(0,1).toUpperCase());
        new_name.append(token.substring(1));
    } // endwhile

    return new_name.toString();
    } // end changeToMixedCase(String)

} // end class CodeGeneratorServlet
