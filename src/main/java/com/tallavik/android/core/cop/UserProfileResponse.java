/*
 * Reads a COP XML reply into a UserProfile. ParseXml takes the first User element and turns every
 * child node except ID into a UserProfileItem. Each item holds the node name, its text and its
 * access attribute, if any. The parser is set up so that external entities and DTDs are not
 * fetched. Any failure is logged and leaves m_userProfile as it was, which is null on a new
 * object.
 */
package com.tallavik.android.core.cop;

import com.tallavik.android.core.Logger;
import com.tallavik.android.core.UserProfile;
import com.tallavik.android.core.UserProfileItem;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class UserProfileResponse extends CopResponse
{
    private UserProfile m_userProfile;

    public UserProfile GetUserProfile()
    {
        return m_userProfile;
    }

    @Override
    public void ParseXml(String responseStr)
    {
        try
        {
            ArrayList<UserProfileItem> userProfileItems = new ArrayList<>();

            // getBytes uses the platform default charset.
            InputStream inputStream = new ByteArrayInputStream(responseStr.getBytes());
            
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Each feature is tried separately, so a parser that rejects one still gets the
            // others.
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Any external entity that still resolves gets empty content instead of being loaded.
            builder.setEntityResolver(new EntityResolver()
            {
                @Override
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    return new InputSource(new StringReader(""));
                }
            });
            Document doc = builder.parse(inputStream);
            NodeList list = doc.getElementsByTagName("User");
            // With no User element, item(0) is null and the next line throws; the catch below logs
            // that.
            Node node = list.item(0);

            // The child nodes include the text between elements, not only elements. Only names
            // equal to ID, ignoring case, are skipped.
            NodeList userInfoList = node.getChildNodes();
            for(int i = 0; i < userInfoList.getLength(); i++)
            {
                Node infoNode = userInfoList.item(i);
                String name = infoNode.getNodeName();

                if(name.equalsIgnoreCase("ID"))
                    continue;

                // getTextContent gathers the text of the node and all its descendants.
                String value = "";
                if (infoNode.getTextContent() != null)
                    value = infoNode.getTextContent();

                // Stays null when the node has no access attribute.
                String access = null;
                if (infoNode.hasAttributes())
                {
                    Node n = infoNode.getAttributes().getNamedItem("access");
                    if (n != null)
                        access = n.getNodeValue();
                }

                UserProfileItem item = new UserProfileItem(name, value, access);
                userProfileItems.add(item);
            }

            // Assigned only after every child has been read, so a failure partway keeps the
            // previous profile.
            m_userProfile = new UserProfile(userProfileItems);
        }
        catch (Exception e)
        {
            Logger.e("UserProfileResponse", "Failed to parse response", e);
        }
    }

    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value)
    {
        try
        {
            factory.setFeature(feature, value);
        }
        catch (ParserConfigurationException e)
        {
            // feature not supported by this parser implementation
        }
    }
}
