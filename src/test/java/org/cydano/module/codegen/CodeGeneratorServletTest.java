/*
 * Runs CodeGeneratorServlet in an embedded test server that is started once before the tests and
 * stopped after them. The tests fetch the empty form and post class definitions through the
 * CLASS_DEFINITION textarea. They then check the generated Java source and the generated HTML form
 * snippet in the answer page. Malformed definitions are posted to check each error message. The
 * form itself is raw markup, while the generated HTML appears escaped so it shows as text.
 */
package org.cydano.module.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cydano.loco.servlet.TestServer;
import org.cydano.loco.servlet.TestServer.Answer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CodeGeneratorServletTest
{
    static TestServer server;

    @BeforeClass
    public static void start() throws Exception
    {
        // Mounts the servlet at /codegen-servlet, and the form's ACTION must point back at that
        // path.
        server = new TestServer().add(CodeGeneratorServlet.class, "/codegen-servlet").start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        server.stop();
    }

    /** The form, then the code generated for a posted definition. */
    @Test
    public void formThenGeneratedCode() throws Exception
    {
        Answer form = server.get("/codegen-servlet");
        assertEquals(200, form.status);
        assertTrue(form.body.contains("<TEXTAREA NAME=\"CLASS_DEFINITION\""));
        assertTrue(form.body.contains("ACTION=\"/codegen-servlet\""));
        // Before any post the page holds no generated class.
        assertFalse(form.body.contains("public class Person\n{\n    private"));

        // The definition uses CRLF line ends, as a textarea submits them. The output uses LF
        // alone, so the parser must drop the carriage returns.
        Answer a = server.request("/codegen-servlet", "CLASS_DEFINITION",
            "public class Person\r\n{\r\nstring name (1..30);\r\nint age;\r\ndate born;\r\n"
            + "radio sex (male, female);\r\n}");
        assertEquals(200, a.status);
        // The type mapping is string to String, date to Timestamp and radio to int.
        assertTrue(a.body.contains("public class Person\n{\n    private String name;\n"
            + "    private int age;\n    private Timestamp born;\n    private int sex;\n"));
        assertTrue(a.body.contains("public String getName()"));
        assertTrue(a.body.contains("public void setBorn(Timestamp born)"));
        assertTrue(a.body.contains("Name: &lt;INPUT TYPE=\"text\" NAME=\"name\"&gt; &lt;!-- String 1..30 --&gt;"));
        // The radio's comment shows the range 0..2 for its two options, which are listed as OPTION
        // elements.
        assertTrue(a.body.contains("Sex: &lt;INPUT TYPE=\"text\" NAME=\"sex\"&gt; &lt;!-- Radio 0..2 --&gt;"));
        assertTrue(a.body.contains("&lt;OPTION&gt;male&lt;/OPTION&gt;\n  &lt;OPTION&gt;female&lt;/OPTION&gt;"));
        // the posted definition is shown again in the form
        assertTrue(a.body.contains("radio sex (male, female);"));
    }

    /** The form types and length ranges the parser knows. */
    @Test
    public void formTypes() throws Exception
    {
        Answer a = server.request("/codegen-servlet", "CLASS_DEFINITION",
            "class Types\nalpha code (x..y);\nemail mail;\nint count (3..9);\nlong big (a..b);\n"
            + "checkbox ok;\nyesornoradio agreed;\npulldown color (red, green);\nradio size (s, m);\n"
            + "float ratio;");
        assertTrue(a.body.contains("private String code;"));
        // For alpha, non-numeric bounds fall back to 1..30.
        assertTrue(a.body.contains("&lt;!-- Alpha 1..30 --&gt;"));
        // A type without a range, like email, shows 0..0, and so does long with non-numeric
        // bounds.
        assertTrue(a.body.contains("&lt;!-- Email 0..0 --&gt;"));
        assertTrue(a.body.contains("&lt;!-- int 3..9 --&gt;"));
        assertTrue(a.body.contains("private long big;"));
        assertTrue(a.body.contains("&lt;!-- long 0..0 --&gt;"));
        // checkbox becomes a boolean field, and both checkbox and yesornoradio show the range
        // 0..1.
        assertTrue(a.body.contains("private boolean ok;"));
        assertTrue(a.body.contains("&lt;!-- Checkbox 0..1 --&gt;"));
        assertTrue(a.body.contains("&lt;!-- YesOrNoRadio 0..1 --&gt;"));
        assertTrue(a.body.contains("&lt;!-- Pulldown 0..2 --&gt;"));
        // the options of all variables are in one list: size's start at 2
        assertTrue(a.body.contains("&lt;!-- Radio 2..2 --&gt;"));
        assertTrue(a.body.contains("&lt;OPTION&gt;m&lt;/OPTION&gt;"));
        assertTrue(a.body.contains("private float ratio;"));
    }

    /** The errors: empty form, empty definition, no class name, no variables, a bad variable line. */
    @Test
    public void errors() throws Exception
    {
        // A request with no parameter at all shows the form without an error, unlike an empty
        // definition.
        Answer empty = server.request("/codegen-servlet");
        assertTrue(empty.body.contains("<TEXTAREA"));
        assertFalse(empty.body.contains("<FONT COLOR=\"red\">"));

        assertTrue(server.request("/codegen-servlet", "CLASS_DEFINITION", "").body
            .contains("The form was empty.  Please try re-submitting."));
        // "class " with nothing after it counts as no class name.
        assertTrue(server.request("/codegen-servlet", "CLASS_DEFINITION", "class \nint a;").body
            .contains("No class name was specified."));
        Answer noVars = server.request("/codegen-servlet", "CLASS_DEFINITION", "public class Empty");
        assertTrue(noVars.body.contains("No instance variables were specified.  Please use the format: "
            + "<PRE>public class MyClass"));
        // With no variables the page shows the error and no generated class.
        assertFalse(noVars.body.contains("Java class Empty"));
        assertTrue(server.request("/codegen-servlet", "CLASS_DEFINITION", "class A\nint a;\nage;").body
            .contains("Please specify the correct type and name for each instance variable"));
    }
}
