package com.soltatra.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Pattern;

public class FileUtil {
    /**
     * Copies the contents of <code>source</code> to <code>destination</code>, Contents of <code>destination</code>
     * is overwritten
     * 
     * @param src
     * @param dest
     * @throws IOException
     *             if problem occurs while copying.
     * @throws NullPointerException
     *             if any of the sources or destinations are null
     */
    public static void copyFile(File src, File dest) throws IOException {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream( src);
            out = new FileOutputStream( dest);
            StreamUtil.copy( in, out);
        } finally {
            // Closes both streams even on failure. Either may still be null if its open failed.
            StreamUtil.close( in, true);
            StreamUtil.close( out, true);
        }
    }

    /**
     * 
     * Copy the contents of source file to destination.
     * 
     * @param sourceFileName
     * @param destinationFileName
     * @throws IOException
     */
    public static void copyFile(String sourceFileName, String destinationFileName) throws IOException {
        File fin = new File( sourceFileName);
        File fout = new File( destinationFileName);
        copyFile( fin, fout);
    }

    
    
    public static Reader getUnicodeReader(File in, boolean forceUTF8) throws IOException {    	
    	InputStream fstream = new BufferedInputStream(new FileInputStream(in));
    	return getUnicodeReader(fstream,forceUTF8);
    }
    
    /**
     * 
     * Returns a reader for <code>in</code> If <code>in</code> starts with BOM, strips it and reader uses UTF-8 encoding.
     * 
     * @param in
     * @param forceUTF8
     * @return Reader set after Unicode bytes
     * @throws IOException
     */
    public static Reader getUnicodeReader(InputStream in, boolean forceUTF8) throws IOException {
        // Marks the stream so up to 4 bytes can be pushed back when no UTF-8 BOM follows. A stream
        // that does not support mark, such as one read from a jar, is buffered first.
        if (!in.markSupported()) in = new BufferedInputStream(in);
        in.mark( 4);
        int bombyte = in.read();
        if (bombyte == 0xef) {
            bombyte = in.read();
            if ( bombyte == 0xbb) {
                bombyte = in.read();
                if ( bombyte==0xbf) {
                    // After the full EF BB BF sequence the three bytes are left consumed, so the
                    // reader begins just after the BOM.
                    forceUTF8 = true;
                }
                else in.reset();
            }
            else in.reset();
        }else in.reset();

        Reader reader;
        if ( forceUTF8)
            reader = new InputStreamReader( in, "UTF-8");
        else
            reader = new InputStreamReader( in);

        return reader;
    }

    /**
     * 
     * Reads contents of <code>importFile</code> and checks if it's an XML
     * 
     * @param importFile
     * @return true if the file is XML
     * @throws IOException
     */
    public static boolean isXML(File importFile) throws IOException {
        BufferedReader reader = null;
        try {
            // UTF-8 is forced here, whether or not the file has a BOM.
            reader = new BufferedReader( getUnicodeReader( importFile, true));
            Pattern whiteSpacePattern = Pattern.compile( "^\\s*"); // pattern for entire line of white
            // spaces
            Pattern xmlStartPattern = Pattern.compile( "^\\s*<.*"); // pattern for where xml begins
            String line;
            while ((line = reader.readLine()) != null) {
                // Skips lines that are entirely whitespace. The first non-blank line decides: XML
                // if it starts with '<' after optional spaces. An empty or all-blank file gives
                // false.
                if ( whiteSpacePattern.matcher( line).matches()) { // line is complete whitespace
                    continue;
                }
                else if ( xmlStartPattern.matcher( line).matches())
                    return true;
                else
                    return false;
            }
        } finally {
            StreamUtil.close( reader, true);
        }
        return false;
    }

    /**
     * 
     * Get the last name: i.e text after the last / or \
     * 
     * @param filepath
     * @return
     */
    public static String getLeafName(String filepath) {
    	//	ignore last slash
    	if (filepath.endsWith("/") || filepath.endsWith("\\"))
    	{
    		// Only one trailing separator is removed, so "a/b/" gives "b" but "a/b//" gives "".
    		filepath = filepath.substring(0, filepath.length() - 1);
    	}
    	
        for (int i = filepath.length() - 1; i >= 0; i--) {
            char c = filepath.charAt( i);
            if (c == '/' || c == '\\')
                return filepath.substring( i + 1, filepath.length());
        }
        return filepath;
    }

    /**
     * deletes descendants of a directory.
     * 
     * @param file
     * @throws IOException
     *             if a child of this file could not be deleted
     */
    public static void deleteDescendents(File file) throws IOException {
        deleteRecursively( file, false, null, true);
    }

    public static boolean deleteDescendents(File file, FileFilter filter, boolean throwOnError) throws IOException {
        return deleteRecursively( file, false, filter, throwOnError);
    }

    /**
     * Delete this file recursively including the directory itself
     */
    public static void deleteRecursively(File file) throws IOException {
        deleteRecursively( file, true);
    }

    /**
     * Delete this file recursively including the directory itself, choosing whether failures throw
     **/
    public static boolean deleteRecursively(File file, boolean throwOnError) throws IOException {
        return deleteRecursively( file, true, null, throwOnError);
    }

    /**
     * The filter applies only to files and to the top directory itself. Subdirectories are always
     * entered and, when they pass the filter, deleted. A failure is recorded, not fatal, unless
     * throwOnError is set.
     */
    private static boolean deleteRecursively(File file, boolean andItself, FileFilter filter, boolean throwOnError)
            throws IOException {
        boolean result = true;
        if (file.isDirectory()) {
            File[] list = file.listFiles();
            // listFiles returns null on an I/O error, which is treated here as an empty directory.
            int N = (list == null) ? 0 : list.length;
            for (int i = 0; i < N; ++i) {
                File child = list[i];
                if (child.isDirectory()) {
                    if (!deleteRecursively( child, true, filter, throwOnError)) {
                        result = false;
                    }
                }
                else {
                    if (passes( child, filter)) {
                        if (!delete( child, throwOnError)) {
                            result = false;
                        }
                    }
                }
            }
        }

        if (andItself && passes( file, filter)) {
            if (!delete( file, throwOnError)) {
                result = false;
            }
        }
        return result;
    }

    private static boolean passes(File file, FileFilter filter) {
        if (filter == null)
            return true;
        return filter.accept( file);
    }

    /** Delete this file */
    public static void delete(File file) throws IOException {
        delete( file, true);
    }

    /**
     * Delete this if this called by {@link FileUtil#deleteRecursively(java.io.File, boolean)} then it typically be called
     * with throwOnError as false
     * 
     * @param file
     * @param throwOnError
     * @return
     * @throws IOException
     */
    public static boolean delete(File file, boolean throwOnError) throws IOException {
        // A file that does not exist counts as already deleted.
        if (!file.exists())
            return true;

        if (!file.delete()) {
            String msg = "Could not delete: " + file.getAbsolutePath();
            if (throwOnError) {
                throw new IOException( msg);
            } else {
                System.out.println(msg);
            }
            return false;
        }
        return true;
    }

    public static void createDirectory(File dir) throws IOException {
        // An existing directory is accepted without error.
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IOException( "Cannot create directory " + dir.getAbsolutePath()
                        + ": file already exists and is not a directory");
            }
        }
        else if (!dir.mkdirs()) {
            throw new IOException( "Unable to create directory " + dir.getAbsolutePath());
        }
    }

    public static String getTemporaryDirName() {
        return System.getProperty( "java.io.tmpdir");
    }

}
