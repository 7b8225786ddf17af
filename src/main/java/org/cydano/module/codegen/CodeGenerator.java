package org.cydano.module.codegen;

import java.util.StringTokenizer;

import org.cydano.loco.handler.GenericHandler;
import org.cydano.loco.handler.HandlerData;
import org.cydano.util.SortableTable;

/**
 * Takes a class definition and produces code necessary to represent that
 * class as a web form.
 **/

public class CodeGenerator extends GenericHandler
{
    /** The correct format for class definition. **/
    static String correct_format = "<PRE>public class MyClass\n" +
            "{    int id;\n" +
            "    String name (5..30);}</PRE>";

    /** The class name.  If null, no class name was specified. **/
    String class_name = null;

    /**
     * Handles a request.
     *
     * @param data The HandlerData for this request.
     **/
    public void handleRequest(HandlerData data)
    {
        super.handleRequest(data);

        /* If the form is empty, display the form. */
        if (form_data.isEmpty()) {
            displayPage("codegen/form.tmpl", steam_vars);
            logEvent("codegen", "disp_form", "");
            return;
        } // endif

        // Check that the form was filled out
        String class_definition = form_data.getString
            ("CLASS_DEFINITION", "class definition", 0, 2000);

        if (class_definition == null || class_definition.length() == 0) {
            displayString("The form was empty.  " +
                          "Please try re-submitting.");
            logEvent("codegen", "submit_empty", "");
            return;
        }

        // PARSE CLASS DEFINITION AND CREATE INSTANCE VARIABLE TABLE
        String r = parseClassDefinition(class_definition);
        if (!r.equals("success")) {
            displayString (r);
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
    {
        log(0, "class_definition = '" + class_definition + "'.");
        // PARSE CLASS DEFINITION
        StringTokenizer tok = new StringTokenizer(class_definition, "\n{}", false);

        String line, token;
        StringTokenizer line_tok;
        String var_type, var_name;
        int var_minlength = 0, var_maxlength = 0;
        SortableTable instance_vars = null;
        int instance_var_i = 0;

        instance_vars = new SortableTable (tok.countTokens(),
                                           6);
        instance_vars.setColumnName (0, "VAR_NAME");
        instance_vars.setColumnName (1, "VAR_NAME_MIXED_CASE");
        instance_vars.setColumnName (2, "VAR_TYPE");
        instance_vars.setColumnName (3, "VAR_TYPE_MIXED_CASE");
        instance_vars.setColumnName (4, "VAR_MINLENGTH");
        instance_vars.setColumnName (5, "VAR_MAXLENGTH");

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
            } // endif
        }

        if (!tok.hasMoreTokens()) {
            return "No instance variables were specified.  Please use the " +
                "format: " + correct_format;
        }

        // CHECK SECOND LINE AND BEYOND:
        // Each line should contain the type, name, and length of a
        // variable.
        while (tok.hasMoreTokens()) {
            line = tok.nextToken().trim();
            if (line.length() == 0)
                continue;
            log(0, "line = " + line);

            line_tok = new StringTokenizer(line, " (.);", false);
            var_type = null; var_name = null;
            var_minlength = 0; var_maxlength = 0;
            if (line_tok.countTokens() <= 1)
                return "Please specify the correct type and name for each " +
                    "instance variable, for example: " + correct_format;

            var_type = line_tok.nextToken();
            if (var_type.equalsIgnoreCase("date")) {
                // dates are represented as Timestamp
                var_type = "Timestamp";
                }
            log(0, "var_type = " + var_type);
            var_name = line_tok.nextToken();
            log(0, "var_name = " + var_name);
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
                } // end try
            } // endif

            insertInstanceVariable (instance_vars, var_type,
                                    var_name, var_minlength, var_maxlength, instance_var_i);
            instance_var_i++;
        } // endwhile

        steam_vars.put("INSTANCE_VARIABLES", instance_vars);

        log(0, "INSTANCE_VARIABLES = " + instance_vars);

        displayPage("codegen/java_class.tmpl", steam_vars);
        logEvent("codegen", "success", "");
        return "success";
    } // end parseClassDefinition(String)

    void insertInstanceVariable (SortableTable instance_vars, String var_type,
                                 String var_name, int var_minlength,
                                 int var_maxlength, int i)
    {
        // STORE FIRST INSTANCE VARIABLE
        if (i == 0) {
            steam_vars.put("FIRST_VAR_TYPE", var_type);
            steam_vars.put("FIRST_VAR_NAME", var_name);
        } // endif

        // INSERT ALL INSTANCE VARIABLES INTO A TABLE
        instance_vars.insert(var_type, i, "VAR_TYPE");
        instance_vars.insert(changeToMixedCase(var_type), i, "VAR_TYPE_MIXED_CASE");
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

} // end class CodeGenerator
