/*
 * Parses a COP license reply with a DOM parser into a list of App objects. It takes the first
 * AppList element and turns each of its child nodes into one App. Each App gets its fields from
 * the AppID, LicenseCode, LicenseExpire, ResultCode and ResultMsg children. Parse starts a new
 * list on every call, so results from earlier calls never build up. On a parser or I/O error it
 * logs and keeps whatever apps were added before the failure.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.App;
import com.tallavik.android.core.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GetLicenseCodeResponse extends CopResponse
{
    private static final String TAG = "GetLicenseCodeResponse";

    /**
     * Never null: both the constructor and Parse assign a new list before any read.
     */
    private List< App > appList;

    public List< App > GetAppList()
    {
        return appList;
    }

    public GetLicenseCodeResponse()
    {
        super();
        appList = new ArrayList< App >();
    }

    @Override
    public void Parse( String xml )
    {
        // Replaced first, so a failed parse leaves an empty or partial list rather than the
        // previous results.
        appList = new ArrayList< App >();
        // A null xml throws NullPointerException here, before the try, so it reaches the caller
        // instead of being logged.
        InputStream stream = new ByteArrayInputStream( xml.getBytes() );
        DocumentBuilderFactory dbFactory;
        DocumentBuilder dbBuilder;
        Document doc;
        try
        {
            dbFactory = DocumentBuilderFactory.newInstance();
            try
            {
                // With this feature on, any document containing a DOCTYPE fails with SAXException.
                // Entity declarations are therefore never processed.
                dbFactory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
            }
            catch( ParserConfigurationException ignored )
            {
                // not every parser supports this feature
            }
            dbBuilder = dbFactory.newDocumentBuilder();

            doc = dbBuilder.parse( stream );
            if( doc != null && doc.hasChildNodes() )
            {
                // getElementsByTagName searches the whole document in order. Only the first
                // AppList is read, and a missing one makes item(0) null, which the next check
                // stops.
                NodeList appListNode = doc.getElementsByTagName( "AppList" );

                if( appListNode != null )
                {
                    Node list = appListNode.item( 0 );
                    if( list != null && list.hasChildNodes() )
                    {
                        NodeList childElements = list.getChildNodes();

                        if( childElements != null )
                        {
                            // Every child node produces one App, including whitespace text between
                            // App elements. A text node has an empty child list, so its App gets
                            // no setter calls. For example, an indented AppList with one App
                            // yields three entries.
                            for( int i = 0; i < childElements.getLength(); i++ )
                            {
                                Node temp = childElements.item( i );
                                NodeList elementList = temp.getChildNodes();

                                App app = new App();

                                if( elementList != null )
                                {
                                    for( int j = 0; j < elementList.getLength(); j++ )
                                    {
                                        Node elementNode = elementList.item( j );
                                        if( elementNode != null )
                                        {
                                            // Defaults to empty so the setters never receive null.
                                            String elementValue = "";
                                            if( elementNode.getTextContent() != null )
                                            {
                                                elementValue = elementNode.getTextContent();
                                            }

                                            // Child names other than these five are ignored. If a
                                            // name repeats, the later value overwrites the earlier
                                            // one.
                                            if( elementNode.getNodeName().equals( "AppID" ) )
                                            {
                                                app.setAppId( elementValue );
                                            }
                                            else if( elementNode.getNodeName().equals( "LicenseCode" ) )
                                            {
                                                app.setLicenseCode( elementValue );
                                            }
                                            else if( elementNode.getNodeName().equals( "LicenseExpire" ) )
                                            {
                                                app.setLicenseExpiry( elementValue );
                                            }
                                            else if( elementNode.getNodeName().equals( "ResultCode" ) )
                                            {
                                                app.setResultCode( elementValue );
                                            }
                                            else if( elementNode.getNodeName().equals( "ResultMsg" ) )
                                            {
                                                app.setResultMessage( elementValue );
                                            }
                                        }
                                    }
                                    appList.add( app );
                                }
                            }
                        }
                    }
                }
            }

        }
        catch( DOMException | IOException | SAXException | ParserConfigurationException e )
        {
            // Errors are logged, not rethrown, so Parse always returns normally once the try is
            // entered.
            Logger.e( TAG, "Exception", e );
        }
    }
}
