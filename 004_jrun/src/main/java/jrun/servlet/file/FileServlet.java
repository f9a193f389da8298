/*
 * Serves a static file of the web application for GET, HEAD and POST, which all share one method
 * that differs only in whether the bytes are written. The servlet path is mapped to a file on disk
 * through the servlet context and checked. The answer is 404, 304, or the type, length and date
 * headers followed by the content.
 */
package jrun.servlet.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jrun.jsp.Utils;

/**
 * The default servlet of a web application (mapped to "/" by the server's default-web.xml):
 * serves the application's static files with their MIME type and modification date. Files
 * under WEB-INF and META-INF, folders and missing files give 404.
 */
public class FileServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        serve(req, res, true);
    }

    protected void doHead(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        serve(req, res, false);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        serve(req, res, true);
    }

    private void serve(HttpServletRequest req, HttpServletResponse res, boolean body) throws IOException {
        String path = Utils.getServletPath(req);
        // Comparing the upper-cased path makes "/web-inf/x" and "/Meta-Inf/y" hit the same refusal
        // as the exact names.
        String upper = path.toUpperCase();
        if (upper.startsWith("/WEB-INF") || upper.startsWith("/META-INF")) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND, path);
            return;
        }
        String real = getServletContext().getRealPath(path);
        // A null real path is handled like a missing file.
        File file = real == null ? null : new File(real);
        if (file == null || !file.isFile()) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND, path);
            return;
        }
        // HTTP dates carry whole seconds, so milliseconds are cut off: 1234567 becomes 1234000,
        // which then equals the If-Modified-Since value a client echoes back.
        long modified = file.lastModified() / 1000 * 1000;
        long since = -1;
        try {
            // getDateHeader gives -1 when the header is absent, so since stays negative and no 304
            // is possible.
            since = req.getDateHeader("If-Modified-Since");
        } catch (IllegalArgumentException e) {
            // an unreadable date is ignored
        }
        // A file that is not newer than the client's copy gives 304 with no headers or body.
        if (since >= 0 && modified <= since) {
            res.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
            return;
        }
        String type = getServletContext().getMimeType(file.getName());
        if (type != null) {
            res.setContentType(type);
        }
        res.setContentLength((int) file.length());
        res.setDateHeader("Last-Modified", modified);
        if (body) {
            try (InputStream in = new FileInputStream(file)) {
                try {
                    // The stream is tried first so bytes pass unchanged; the writer fallback
                    // decodes them with the response's character encoding.
                    in.transferTo(res.getOutputStream());
                } catch (IllegalStateException e) {
                    // an including servlet took the writer
                    new InputStreamReader(in, res.getCharacterEncoding()).transferTo(res.getWriter());
                }
            }
        }
    }
}
