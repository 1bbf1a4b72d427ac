import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Appearance;
import javax.media.j3d.Group;
import javax.media.j3d.Material;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

/**
 * One orbital lobe: a cone with its tip at the nucleus, opening out along +Y and capped by a
 * sphere. height is the radius of the cone's base and of its cap, and the cap's far side lies
 * width from the nucleus.
 */
class IceCreamCone extends Group {
    public IceCreamCone(float height, float width, Color3f color, Color3f light, Color3f ambient, Color3f specular, float shininess) {
        super();
        Appearance app = new Appearance();
        app.setMaterial(new Material(color, light, ambient, specular, shininess));
        float length = width - height;
        
        // Cone is built along Y with its tip at +length/2. The half turn about X puts the tip at
        // -length/2, and the shift by length/2 then moves it onto the nucleus.
        Transform3D transCone = new Transform3D();
        transCone.rotX(Math.PI);
        transCone.setTranslation(new Vector3d(0.0, length / 2.0, 0.0));
        TransformGroup tgCone = new TransformGroup(transCone);
        tgCone.addChild(new Cone(height, length, Primitive.GENERATE_NORMALS, app));
        this.addChild(tgCone);
        
        Transform3D transCap = new Transform3D();
        transCap.setTranslation(new Vector3d(0.0, length, 0.0));
        TransformGroup tgCap = new TransformGroup(transCap);
        tgCap.addChild(new Sphere(height, Primitive.GENERATE_NORMALS, app));
        this.addChild(tgCap);
    }
}
