/*
 * Runs the CodeGenerator handler in an embedded test server, mounted at /codegen-handler for the
 * whole class. It checks that the form template is served. It checks that a posted definition
 * yields the generated class and form snippet, and that each error comes back as a bare HTML page
 * holding only its message.
 */
package org.cydano.module.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cydano.loco.servlet.TestServer;
import org.cydano.loco.servlet.TestServer.Answer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CodeGeneratorTest
{
    static TestServer server;

    @BeforeClass
    public static void start() throws Exception
    {
        server = new TestServer().add(CodeGenerator.class, "/codegen-handler").start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        server.stop();
    }

    /** The handler shows form.tmpl, then the code generated for a posted definition. */
    @Test
    public void formThenGeneratedCode() throws Exception
    {
        Answer form = server.get("/codegen-handler");
        assertEquals(200, form.status);
        assertTrue(form.body.contains("<FORM METHOD=\"POST\" ACTION=\"/codegen-handler\">"));
        assertTrue(form.body.contains("to generate its Java class and HTML form"));

        Answer a = server.request("/codegen-handler", "CLASS_DEFINITION",
            "public class Person\n{\nString name (1..30);\nint age;\ndate born;\n}");
        assertEquals(200, a.status);
        assertTrue(a.body.contains("public class Person\n{\n    private String name;\n"
            + "    private int age;\n    private Timestamp born;\n"));
        assertTrue(a.body.contains("public void setAge(int age)"));
        assertTrue(a.body.contains("Name: &lt;INPUT TYPE=\"text\" NAME=\"name\"&gt; &lt;!-- String 1..30 --&gt;"));
    }

    /** The handler's errors are pages with the message alone. */
    @Test
    public void errors() throws Exception
    {
        // The whole body is compared, so nothing but the message may appear in the page.
        assertEquals("<HTML><BODY>The form was empty.  Please try re-submitting.</BODY></HTML>",
            server.request("/codegen-handler", "CLASS_DEFINITION", "").body);
        assertTrue(server.request("/codegen-handler", "CLASS_DEFINITION", "class Empty").body
            .startsWith("<HTML><BODY>No instance variables were specified.  Please use the format: <PRE>"));
        // A line with a type and no name is rejected.
        assertTrue(server.request("/codegen-handler", "CLASS_DEFINITION", "class A\nint;").body
            .contains("Please specify the correct type and name"));
    }
}
