package com.ibm.wbimonitor.xml.expression.udf;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Enumeration;

/**
 * Stands in for the business-monitoring server that hosts the XPath functions. Finds the public
 * static method of package com.ibm.websphere.icp.healthcare.udf whose {@link XPathFunction} has
 * the given namespace and local name, calls it with the file's bytes Base64-encoded and prints
 * the result.
 * <p>Arguments: namespaceName localName file
 */
public class XPathFunctionHost {

    private static final String FUNCTIONS = "com.ibm.websphere.icp.healthcare.udf";

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("Arguments: namespaceName localName file");
            System.exit(2);
        }
        Method function = find(args[0], args[1]);
        String message = Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(args[2])));
        System.out.println(function.invoke(null, message));
    }

    /** Scans the compiled classes of the functions' package on the classpath. */
    private static Method find(String namespace, String localName) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Enumeration<URL> dirs = loader.getResources(FUNCTIONS.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            File[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).listFiles() : null;
            for (int i = 0; files != null && i < files.length; i++) {
                String name = files[i].getName();
                if (!name.endsWith(".class")) {
                    continue;
                }
                Class<?> c = Class.forName(FUNCTIONS + "." + name.substring(0, name.length() - 6),
                    false, loader);
                for (Method m : c.getMethods()) {
                    XPathFunction f = m.getAnnotation(XPathFunction.class);
                    if (f != null && Modifier.isStatic(m.getModifiers())
                        && f.namespaceName().equals(namespace) && f.localName().equals(localName)) {
                        return m;
                    }
                }
            }
        }
        throw new IllegalArgumentException("No XPath function {" + namespace + "}" + localName);
    }
}
