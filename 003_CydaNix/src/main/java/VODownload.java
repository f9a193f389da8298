/*
 * Runs a small Swing window whose Retrieve button gathers search parameters through a
 * WSRetrievalChooser and queues downloads on a TaskManager, while its Quit button or a window
 * close ends the process. begin builds the chooser, task manager and frame, and it must run before
 * retrieve, which reads the chooser's selections. retrieveData queues one DownloadTask per data
 * URL. retrieveImages queues one Task per SIAP URL that either downloads the SIAP result itself or
 * parses it and queues a download for each image URL it lists. A static counter numbers the files
 * from sources whose names start with CAS.
 */
import edu.jhu.pha.ivoa.DownloadTask;
import edu.jhu.pha.ivoa.ErrorPrompter;
import edu.jhu.pha.ivoa.NameURLPair;
import edu.jhu.pha.ivoa.Task;
import edu.jhu.pha.ivoa.TaskManager;
import edu.jhu.pha.ivoa.WSRetrievalChooser;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.rmi.RemoteException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class VODownload
{
    public static void main(String[] args)
    {
        new VODownload().begin(args);
    }

    protected void begin(String[] args)
    {
        _frame = new JFrame("VODownload");

        try
        {
            // If the chooser can't be built, the program shows a dialog and exits with status 1,
            // since retrieve and both retrieval methods depend on it.
            _chooser = new WSRetrievalChooser();
        }
        catch (RemoteException e)
        {
            ErrorPrompter.showErrorDialog(null, 
                "Problem retrieving registry information", e);
            System.exit(1);
        }

        _tm = new TaskManager();

        JPanel controlPanel = new JPanel(new GridLayout(1,2));
        controlPanel.add(new JButton(new AbstractAction("Retrieve...")
            {
                public void actionPerformed(ActionEvent e)
                {
                    retrieve();
                }
            }));
        controlPanel.add(new JButton(new AbstractAction("Quit")
            {
                public void actionPerformed(ActionEvent e)
                {
                    quit();
                }
            }));
        _frame.setContentPane(controlPanel);
        _frame.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    quit();
                }
            });

        _frame.pack();
        _frame.setVisible(true);
    }

    protected void retrieve()
    {
        // Starts at 2 so that if the dialog throws, option is not 0 and nothing is queued; only a
        // return of 0 starts retrieval.
        int option = 2;
        try
        {
            option = _chooser.showRetrieveDialog((JComponent) 
                _frame.getContentPane());
        }
        catch (Exception e)
        {
            ErrorPrompter.showErrorDialog(null,
                "Problem gathering search parameters.", e);
        }
        if (option == 0)
        {
            // Data downloads are queued before any SIAP tasks.
            retrieveData();
            retrieveImages();
        }
    }

    protected void retrieveImages()
    {
        // These locals are final because the anonymous Task below captures them and runs later
        // under the task manager.
        final NameURLPair[] urls = _chooser.getSIAPNameURLPairs();
        final boolean fetchImages = _chooser.prefetchImages();

        for (int i = 0; i < urls.length; i++)
        {
            final NameURLPair url = urls[i];
            _tm.addTask(new Task("Downloading "+url.getName())
                {
                    public void execute()
                    {        
                        if (fetchImages)
                        {
                            // MalformedURLException is caught before IOException because it is a
                            // subclass. Each failure shows a dialog, and the task still goes on to
                            // set its Done message.
                            try
                            {
                                setMessage("Retrieving image URLs...");
                                // Image downloads are queued from inside this running task, once
                                // the SIAP response has been parsed into name/URL pairs.
                                InputStream in = url.getURL().openStream();
                                NameURLPair[] imageURLs = 
                                    _chooser.getImageNameURLPairs(in, 
                                        url.getName());
                                for (int i=0; i<imageURLs.length; i++)
                                {
                                    _tm.addTask(
                                        new DownloadTask(imageURLs[i],"",false));
                                }
                            }
                            catch (MalformedURLException e)
                            {
                                ErrorPrompter.showErrorDialog(null, 
                                    "Bad url.", e);
                            }
                            catch (IOException e)
                            {
                                ErrorPrompter.showErrorDialog(null, 
                                    "Problem retrieving SIAP data from "+
                                    url.getURL()+".",
                                    e);
                            }
                            catch (Exception e)
                            {
                                ErrorPrompter.showErrorDialog(null,
                                    "Problem parsing SIAP data from "+
                                    url.getURL()+".",
                                    e);
                            }
                        }
                        else
                        {
                            setMessage("Retrieving SIAP results...");
                            _tm.addTask(new DownloadTask(url, 
                                    ".xml", false));
                        }
                        setMessage("Done.");
                    }
                });
        }
    }

    protected void retrieveData()
    {
        NameURLPair[] urls = _chooser.getNameURLPairs();

        for (int i = 0; i < urls.length; i++)
        {
            String name = urls[i].getName();
            // The first CAS source gets suffix 1.xml and the second 2.xml, so their files differ;
            // all other sources use plain .xml.
            String suffix = (name.startsWith("CAS"))
                ? (nextCASIndex()+".xml") : ".xml";
            _tm.addTask(new DownloadTask(urls[i], suffix, false));
        }
    }

    protected void quit()
    {
        System.exit(0);
    }

    protected int nextCASIndex()
    {
        // The pre-increment makes numbering start at 1.
        return ++_nextCASIndex;
    }

    /**
     * Static, so the count is shared by all instances and keeps growing across retrievals within
     * one run.
     */
    protected static int _nextCASIndex = 0;

    protected JFrame _frame;
    protected WSRetrievalChooser _chooser;
    protected TaskManager _tm;
}
